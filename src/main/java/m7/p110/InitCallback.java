package m7.p110;

/**
 * 初始化回调，插件的 onInit 收到它
 */
public interface InitCallback {
}
