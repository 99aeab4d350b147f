/*
 * Initializes TalkingData game analytics with the app id and channel read from manifest metadata,
 * then registers an account keyed by the device id and fills in fixed level, server, name and
 * gender values.
 */
package lib.core.libextalkingdatav2;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import m7.p110.InitCallback;
import m7.t60.d67;
import m7.t60.Logger;
import m7.v85.BaseInitializer;

public class SDKInit extends BaseInitializer {

    @Override
    public void onInit(InitCallback callListener) {
        Logger.warring("Talkingdata（数据统计）开始初始化");
        TalkingDataGA.init(d67.getContext(), d67.getMetaDataKey("TALKINGDATA_APPID"), d67.getMetaDataKey("KENG_CHANNEL"));

        TDGAAccount account =  TDGAAccount.setAccount(d67.getDeviceId());

        account.setLevel(1);
        account.setGameServer("史小坑服");
        account.setLevel(2);
        account.setAccountName("史小坑");
        account.setGender(TDGAAccount.Gender.UNKNOW);
    }
}
