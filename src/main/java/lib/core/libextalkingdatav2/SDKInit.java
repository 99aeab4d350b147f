package lib.core.libextalkingdatav2;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import m7.p110.InitCallback;
import m7.t60.AppUtils;
import m7.t60.GameLog;
import m7.v85.BaseInitializer;

public class SDKInit extends BaseInitializer {

    @Override
    public void onInit(InitCallback callListener) {
        GameLog.warring("Talkingdata（数据统计）开始初始化");
        TalkingDataGA.init(AppUtils.getContext(), AppUtils.getMetaDataKey("TALKINGDATA_APPID"), AppUtils.getMetaDataKey("KENG_CHANNEL"));

        TDGAAccount account =  TDGAAccount.setAccount(AppUtils.getDeviceId());

        account.setLevel(1);
        account.setGameServer("史小坑服");
        account.setLevel(2);
        account.setAccountName("史小坑");
        account.setGender(TDGAAccount.Gender.UNKNOW);
    }
}
