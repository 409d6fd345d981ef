/*
 * Declares the reads and writes on stored work specs. It covers lookups by id, tag, name or time,
 * and updates to state, next run time and period start. It also covers storing output and counts.
 * It holds no state of its own, and implementations supply the storage.
 */
package app.worktag;

import android.annotation.SuppressLint;

import java.util.ArrayList;

@SuppressLint("UnknownNullness")
public interface WorkSpecDao {
    void deleteById(String workSpecId);

    void insertWorkSpec(b2.u_2 workSpec);

    void getWorkSpecIdsByTag(String workSpec);

    b2.u_2 getWorkInfo(String workSpecId);

    ArrayList getWorkIdsByTag(String tag);

    ArrayList getByTag(String tag);

    ArrayList getByName(String name);

    ArrayList getScheduled();

    ArrayList getEligibleWork(long current_time);

    /**
     * Unlike the lookups, setPeriodStart, updateState and updateNextRunTime take the new value
     * first and the id last.
     */
    void setPeriodStart(long enqueueTime, String workSpecId);

    ArrayList getPendingWork(int maxConcurrent);

    ArrayList getUnfinished();

    boolean hasUnfinished();

    ArrayList getAllWorkSpecs();

    int countAll();

    int getRunAttemptCount(String id);

    s1.m_2 getState(String id);

    int updateState(s1.m_2 state, String workId);

    int updateNextRunTime(long nextRunTime, String workSpecId);

    void setOutput(String id, androidx.work.b_2 output);

    int getUnfinishedCount(String id);

    ArrayList findById(String id);
}
