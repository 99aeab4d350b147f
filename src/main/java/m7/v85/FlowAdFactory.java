/*
 * Factory that makes new FlowAdBase instances; j43 keeps ad classes that implement it in its flow
 * map.
 */
package m7.v85;

/**
 * 信息流广告工厂
 */
public interface FlowAdFactory {
    FlowAdBase createAd();
}
