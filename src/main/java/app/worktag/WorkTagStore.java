/*
 * Contract for attaching tags to a work spec id and listing them.
 */
package app.worktag;

import java.util.ArrayList;
import java.util.Set;

public interface WorkTagStore {
    void addTags(String workSpecId, Set<String> tags);
    ArrayList getTags(String workSpecId);
}
