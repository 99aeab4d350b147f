package m7.v85;

/**
 * 信息流广告，由 FlowAdFactory 工厂创建
 */
public abstract class FlowAdBase extends ShowableAdBase {
}
