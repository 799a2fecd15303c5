/*
 * Groups string constants for menu items, tabs, help entries, jump outcomes and downloads into
 * nested static classes.
 */
package zallenor.ytdy.aatepdp.share;

/**
 * 菜单字符串常量
 */
public class MenuStrings {

    /**
     * 菜单项标签
     */
    public static class MenuItems {
        /**
         * These are ASCII identifiers rather than display text.
         */
        public static String DOWNLOAD = "download";
        public static String TUTORIAL = "tutorial";
        public static String MY_VIP = "myVip";
        public static String TITLE_QQ_TEAM = "titleQQTeam";
    }

    /**
     * 标签页标签
     */
    public static class TabLabels {
        /**
         * Chinese display text for the home, video management and mine tabs.
         */
        public static String HOME = "首页";
        public static String VIDEO_MANAGE = "视频管理";
        public static String MINE = "我的";
    }

    /**
     * 帮助菜单项标签
     */
    public static class HelpLabels {
        /**
         * Terms of service, privacy policy, about, FAQ, feedback, rate us, a chat group entry,
         * order-number input and a page introducing a recording plug.
         */
        public static String TERMS_OF_SERVICE = "服务条款";
        public static String PRIVACY_POLICY = "隐私政策";
        public static String ABOUT = "关于";
        public static String FAQ = "常见问题";
        public static String FEEDBACK = "意见反馈";
        public static String RATE_US = "评价我们";
        public static String QQ_GROUP = "QQ群";
        public static String ORDER_NUMBER_INPUT = "填写订单号";
        public static String INNER_PAGE_INTRO = "内录插头介绍";
    }

    /**
     * 跳转消息
     */
    public static class JumpMessages {
        /**
         * Results of a jump to another app: success, app not installed, in progress, failed, page
         * destroyed within three seconds of tapping, no scheme and no dialog, and a scheme
         * intercepted with a dialog the user declined.
         */
        public static String JUMP_SUCCESS = "跳转成功";
        public static String TAOBAO_NOT_INSTALLED = "没安装淘宝";
        public static String JUMPING = "跳转中";
        public static String JUMP_FAILED = "跳转失败";
        public static String JUMP_TIMEOUT_DESTROYED = "点了跳转但是不到三秒界面销毁";
        public static String NO_SCHEME_NO_DIALOG = "没有SCHEME,没弹窗";
        public static String SCHEME_DIALOG_REJECTED = "拦截到SCHEME并且弹窗,但是用户拒绝跳转";
    }

    /**
     * 下载标签
     */
    public static class DownloadLabels {
        public static String WATERMARK_FREE_DOWNLOAD = "去水印下载";
    }
}
