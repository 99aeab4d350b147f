/*
 * A plain, mutable holder for one order's fields; all are public and set together by the
 * constructor. toString prints only orderId, payid, state and time, leaving out product name,
 * description and amount; for example, {orderId=A1,payid=3,state=0,time=t}.
 */
package m7.l102;

/**
 * 订单数据
 */
public class c103 {
    public String orderId;
    public int payid;
    public String productName;
    public String desc;
    public float amount;
    public int state;
    public String time;

    public c103(String orderId, int payid, String productName, String desc, float amount, int state, String time) {
        this.orderId = orderId;
        this.payid = payid;
        this.productName = productName;
        this.desc = desc;
        this.amount = amount;
        this.state = state;
        this.time = time;
    }

    @Override
    public String toString() {
        return "{orderId=" + orderId + ",payid=" + payid + ",state=" + state + ",time=" + time + "}";
    }
}
