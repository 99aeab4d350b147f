/*
 * Holds one e108 record for a carousel page; AutoSwitchAdapter reads it through getRecommendData.
 */
package rentebex.autolooppictrue;

import m7.l102.e108;

/**
 * 自动轮播图的实体类
 */
public class LoopModel {

    private e108 data;

    public LoopModel(e108 data){
        this.data = data;
    }

    public e108 getRecommendData() {
        return data;
    }

    public void setRecommendData(e108 data) {
        this.data = data;
    }
}
