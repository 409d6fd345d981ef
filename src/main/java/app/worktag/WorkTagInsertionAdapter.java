/*
 * Writes a WorkTag as a row of the WorkTag table, binding tag to the first placeholder and
 * workSpecId to the second.
 */
package app.worktag;

import f1.z_2;

public final class WorkTagInsertionAdapter extends f1.g_2 {
    public WorkTagInsertionAdapter(z_2 z) {
        super(z, 1);
    }

    @Override
    public final String c() {
        // OR IGNORE makes SQLite skip a row that would break a constraint instead of failing the
        // insert.
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    public final void e(j1.f_2 statement, Object obj) {
        WorkTag workTag = (WorkTag) obj;
        String str = workTag.tag;
        if (str == null) {
            statement.V(1);
        } else {
            statement.j(1, str);
        }
        String str2 = workTag.workSpecId;
        if (str2 == null) {
            statement.V(2);
        } else {
            statement.j(2, str2);
        }
    }
}
