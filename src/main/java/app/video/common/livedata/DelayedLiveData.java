/*
 * Keeps a value for delayMillis after it is set, then clears it to null with a timer and hides
 * that null and stale values from observers. Every observer is wrapped in ObserverWrapper. The
 * flags firstValue, resetting and valueChanged belong to the outer object, so all wrappers share
 * them: setValue arms them and the first wrapper to run consumes them. The reset starts on the
 * Timer thread and reaches the main thread through postValue, whose runnable calls the overridden
 * setValue.
 */
package app.video.common.livedata;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Timer;
import java.util.TimerTask;

public class DelayedLiveData<T> extends MutableLiveData<T> {

    private boolean firstValue = true;// 用于判断观察者 是否是第一次赋值
    private volatile boolean resetting;// 正在重置，此期间第一个value直接赋空
    private boolean valueChanged;// 用于判断观察者 是否是结束事件之后的第一次被赋值
    private int delayMillis = 1000;// 延迟的时间（毫秒）
    private boolean nullAllowed;
    private TimerTask timerTask;
    private Timer timer = new Timer();
    @SuppressLint("RestrictedApi")
    private SafeIterableMap<Observer<? super T>, ObserverWrapper> observerMap = new SafeIterableMap<>();


    /**
     * Defaults to a 1000 ms delay with nulls rejected, the same values a plain constructor gives.
     */
    public static class Builder<T> {
        private boolean nullAllowed;
        private int delayMillis = 1000;

        public Builder<T> setDelayMillis(int delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public Builder<T> setNullAllowed(boolean nullAllowed) {
            this.nullAllowed = nullAllowed;
            return this;
        }

        public DelayedLiveData<T> build() {
            DelayedLiveData<T> delayedLiveData = new DelayedLiveData<T>();
            delayedLiveData.delayMillis = this.delayMillis;
            delayedLiveData.nullAllowed = this.nullAllowed;
            return delayedLiveData;
        }
    }

    /**
     * Runs on the Timer thread, hence postValue. Setting resetting before posting lets the null
     * pass setValue's guard even when nullAllowed is false, and resetting is volatile because the
     * main thread reads it.
     */
    private void resetValue() {
        resetting = true;
        super.postValue(null);
    }


    @Override
    @SuppressLint("RestrictedApi")
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        ObserverWrapper<? super T> wrapper = new ObserverWrapper<>(observer);
        observerMap.putIfAbsent(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void observeForever(@NonNull Observer<? super T> observer) {
        ObserverWrapper<? super T> wrapper = new ObserverWrapper<>(observer);
        observerMap.putIfAbsent(observer, wrapper);
        super.observeForever(wrapper);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void removeObserver(@NonNull Observer<? super T> observer) {
        ObserverWrapper wrapper = observerMap.remove(observer);
        if (wrapper == null)
            return;
        super.removeObserver(wrapper);
    }

    @Override
    public void setValue(T value) {
        // A null from a caller is dropped without notifying anyone unless nullAllowed is true; the
        // reset's null passes because resetting is true.
        if (!nullAllowed && value == null && !resetting)
            return;
        // A value set while a reset is on its way is delivered, and that reset's null is dropped.
        if (value != null)
            resetting = false;
        // Clearing both flags marks the value as fresh. The first wrapper to run takes the else
        // branch and sets valueChanged, and every later wrapper then forwards because valueChanged
        // is true.
        firstValue = false;
        valueChanged = false;
        super.setValue(value);
        // Restarts the countdown, so each new value gets a full delayMillis before the reset;
        // purge drops cancelled tasks from the timer queue. A null, such as the reset's own,
        // starts none, so the timer goes idle after one reset.
        if (value == null)
            return;
        if (timerTask != null) {
            timerTask.cancel();
            timer.purge();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                resetValue();
            }
        };
        timer.schedule(timerTask, delayMillis);
    }

    public class ObserverWrapper<T> implements Observer<T> {
        private Observer<T> observer;

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            // 忽略倒计时结束后，被赋予的空值
            if (resetting) {
                firstValue = true;
                valueChanged = false;
                resetting = false;
                return;
            }

            // This branch also covers redelivery when an observer becomes active: it gets the
            // value only if one was set since the last reset, e.g. within 1000 ms of setValue with
            // the default delay.
            if (firstValue) {
                if (valueChanged) {
                    observer.onChanged(t);//使用 observer，而不是wrapper
                }
            } else {
                firstValue = true;
                valueChanged = true;
                observer.onChanged(t);
            }
        }
    }

}
