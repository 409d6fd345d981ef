/*
 * Writes and reads the tags of work specs in the worktag table. addTags inserts one row per tag
 * through insertTag, and getTags lists the distinct tags for one work spec id.
 */
package app.worktag;

import android.database.Cursor;

import f1.b0_2;
import f1.z_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class WorkTagDaoImpl implements WorkTagStore {
    public final z_2 database;
    public final WorkTagInsertionAdapter insertionAdapter;

    @Override
    public final void addTags(String workSpecId, Set<String> tags) {
        mc.e_2.f("tags", tags);
        Iterator it = tags.iterator();
        // An empty set inserts nothing.
        while (it.hasNext()) {
            insertTag(new WorkTag((String) it.next(), workSpecId));
        }
    }

    public final void insertTag(WorkTag workTag) {
        z_2 z = database;
        z.b();
        z.c();
        try {
            insertionAdapter.f(workTag);
            z.o();
        } finally {
            z.k();
        }
    }

    public WorkTagDaoImpl(z_2 z) {
        this.database = z;
        this.insertionAdapter = new WorkTagInsertionAdapter(z);
        new WorkTagDeleteQuery(z);
    }

    @Override
    public final ArrayList getTags(String workSpecId) {
        // DISTINCT returns a tag only once, even if it is stored twice for the same id.
        b0_2 r = b0_2.r(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (workSpecId == null) {
            r.V(1);
        } else {
            r.j(1, workSpecId);
        }
        z_2 z = database;
        z.b();
        Cursor c = b2.m_2.g(z, r);
        try {
            ArrayList arrayList = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                // A null column value is added to the list as null.
                arrayList.add(c.isNull(0) ? null : c.getString(0));
            }
            return arrayList;
        } finally {
            c.close();
            r.s();
        }
    }
}
