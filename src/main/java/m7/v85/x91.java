package m7.v85;

/**
 * 信息流广告，由 m87 工厂创建
 */
public abstract class x91 extends z93 {
}
