package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

// 用于从 Parcel 数据中重建 NamedValue 对象
public final class ValueParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // 读取 Parcel 的总大小信息，确定循环边界
        int totalSize = l7.b_2.o(parcel);
        int i = 0;
        String str = null;

        // 逐个字段读取 Parcel 数据（直到处理完所有字段）
        while (parcel.dataPosition() < totalSize) {
            // 读取字段的头部信息（包含字段ID和类型）
            int header = parcel.readInt();

            // 将头部信息转换为字段ID，用于区分不同字段（如字符串、整数等）
            char fieldId = (char) header;
            switch (fieldId) {
                case '\u0001':  // 字段类型1：读取字符串数据
                    str = l7.b_2.d(parcel, header);
                    break;
                case '\u0002':  // 字段类型2：读取整数数据
                    i = l7.b_2.k(parcel, header);
                    break;
                default:  // 未知字段类型：跳过当前字段
                    l7.b_2.n(parcel, header);
                    break;
            }
        }

        // 校验 Parcel 数据完整性（确保读取位置与总大小一致）
        l7.b_2.h(parcel, totalSize);

        // 使用读取到的字段数据创建并返回 NamedValue 对象
        return new NamedValue(str, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NamedValue[i];
    }
}
