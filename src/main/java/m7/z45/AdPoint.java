/*
 * Pairs an ad type with its AdPlan and keeps a call counter, so the slot may show only once per
 * given number of calls.
 */
package m7.z45;

/**
 * 广告位：类型、使用的广告方案和调用计数
 */
public class AdPoint {
    public AdPlan plan;
    private String type;
    private int count = 0;

    public AdPoint(String type, AdPlan plan) {
        this.type = type;
        this.plan = plan;
    }

    public String getType() {
        return type;
    }

    //每 interval 次调用放行一次
    public boolean canShow(int interval) {
        // Example with interval 3: the calls return false, false, true, and then the count starts
        // over; an interval of 1 or less lets every call through.
        count++;
        if (count >= interval) {
            count = 0;
            return true;
        }
        return false;
    }

    public int getCount() {
        return count;
    }

    /**
     * Resets the throttle, so the next full interval of calls is needed before canShow passes
     * again.
     */
    public void clearCount() {
        count = 0;
    }
}
