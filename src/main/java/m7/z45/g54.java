package m7.z45;

/**
 * 订单状态与订单校验的返回码
 */
public class g54 {
    /* 订单状态：无效 */
    public static final int ERROR = 2;

    /* 校验结果：已支付，可发货 */
    public static final int DELIVER = 0;
    /* 校验结果：已发过货 */
    public static final int DELIVERED = 1001;
    /* 校验结果：订单不存在 */
    public static final int NOT_EXIST = 1002;
    /* 校验结果：签名错误 */
    public static final int SIGN_ERROR = 1003;
}
