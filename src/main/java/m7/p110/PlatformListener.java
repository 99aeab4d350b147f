package m7.p110;

/**
 * 支付平台侦听器，平台的 onInit 收到它
 */
public interface PlatformListener {
}
