package app.core.lifecycle;

/**
 * 组件状态
 */
public enum ComponentState {
    /**
     * 已创建
     */
    CREATED,

    /**
     * 已启动
     */
    STARTED,

    /**
     * 已恢复
     */
    RESUMED,

    /**
     * 已暂停
     */
    PAUSED,

    /**
     * 已停止
     */
    STOPPED,

    /**
     * 已销毁
     */
    DESTROYED
}
