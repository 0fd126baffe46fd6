/*
 * Declares lifecycle calls for a reader: start, stop, release, and playing or paused queries.
 */
package group.deny.app.reader;

/**
 * 阅读器基础接口
 */
public interface ReaderController {

    /**
     * 通知阅读器开始
     */
    public void start();

    /**
     * 通知阅读器释放资源
     */
    public void release();

    public boolean isPlaying();

    public boolean isPaused();

    public void stop();


}
