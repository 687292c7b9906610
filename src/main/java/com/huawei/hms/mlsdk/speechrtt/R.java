package com.huawei.hms.mlsdk.speechrtt;

public final class R {


    private R() {}
    public static final class  id{
        public static final int enable_service_text=0x7f0a0096;
        private id(){}
    }
    public static final class color{
        public static final int emui_color_gray_1=0x7f0600b2;
        public static final int emui_color_gray_10=0x7f0600b3;
        public static final int emui_color_gray_7=0x7f0600b4;
        private color(){}
    }

    public static final class string{
        public static final int hms_apk_not_installed_hints=0x7f1200ee;
        public static final int hms_bindfaildlg_message=0x7f1200ef;
        public static final int hms_bindfaildlg_title=0x7f1200f0;
        public static final int hms_confirm=0x7f1200f1;
        public static final int hms_is_spoof=0x7f1200f2;
        public static final int hms_spoof_hints=0x7f1200f3;
        private string(){}
    }

    public static final class style{
        public static final int Base_Translucent=0x7f1300db;
        private style(){}
    }
    public static final class layout{
        public static final int activity_endisable_service=0x7f0d001c;
        private layout(){}
    }

}
