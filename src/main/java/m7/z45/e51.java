package m7.z45;

/**
 * 广告位：类型、使用的广告方案和调用计数
 */
public class e51 {
    public f49 plan;
    private String type;
    private int count = 0;

    public e51(String type, f49 plan) {
        this.type = type;
        this.plan = plan;
    }

    public String getType() {
        return type;
    }

    //每 interval 次调用放行一次
    public boolean canShow(int interval) {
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

    public void clearCount() {
        count = 0;
    }
}
