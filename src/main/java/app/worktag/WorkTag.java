package app.worktag;

/**
 * A tag attached to a work spec.
 */
public final class WorkTag {
    public final String tag;
    /**
     * May be null; the insertion adapter then binds SQL NULL for work_spec_id.
     */
    public final String workSpecId;

    public WorkTag(String tag, String workSpecId) {
        mc.e_2.f("tag", tag);
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
