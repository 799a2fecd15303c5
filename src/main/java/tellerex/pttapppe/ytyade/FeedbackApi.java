/*
 * Holds a server base URL and a relative path; the base ends in a slash, so joining them gives one
 * separator.
 */
package tellerex.pttapppe.ytyade;

/**
 * 描述：网络连接API
 */

public interface FeedbackApi {

    String BASE_URL="http://feedback.example:27016/";


    // 反馈上传接口
    String FEEDBACK_SAVE_PATH = "feedback/save";


}
