/*
 * Supplies the SQL that deletes every worktag row for the work spec id bound to its placeholder.
 */
package app.worktag;

import f1.d0_2;
import f1.z_2;

public final class WorkTagDeleteQuery extends d0_2 {
    public WorkTagDeleteQuery(z_2 z) {
        super(z);
    }

    @Override
    public final String c() {
        return "DELETE FROM worktag WHERE work_spec_id=?";
    }
}
