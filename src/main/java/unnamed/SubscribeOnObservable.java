/*
 * Moves subscribing to a source onto a scheduler. The downstream observer is wrapped and told of
 * its subscription at once, and the real subscribe call runs later inside a task handed to the
 * scheduler. The wrapper holds two handles: itself, as an AtomicReference, keeps the scheduled
 * task's handle, and its upstream field keeps the source's handle, so disposing it cancels both.
 * Signals from the source pass straight through to the downstream on whatever thread the source
 * emits them.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable<T> extends BaseShareTask<T, T> {
    public final Scheduler scheduler;


    public SubscribeOnObservable(Subscribable<T> subscribable, Scheduler scheduler) {
        super(subscribable);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        SubscribeObserver<T> so = new SubscribeObserver<>(observer);
        // The downstream receives the wrapper before anything is scheduled, so it has a handle to
        // cancel with from the start.
        observer.onSubscribe(so);
        // The scheduler's handle goes into the wrapper itself, while the source's handle arrives
        // separately through onSubscribe once the task runs.
        so.setDisposable(scheduler.scheduleDirect(new SubscribeTask(so)));
    }


    public static final class SubscribeObserver<T> extends AtomicReference<Disposable> implements Observer2<T>, Disposable {

        /**
         * Needed because AtomicReference is Serializable.
         */
        private static final long serialVersionUID = 8094547886072529208L;

        public final Observer2<? super T> downstream;

        public final AtomicReference<Disposable> upstream;

        public SubscribeObserver(Observer2<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void dispose() {
            // Cancels both the source subscription and the scheduled task.
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(this);
        }

        /**
         * 保存调度任务返回的 Disposable
         */
        public void setDisposable(Disposable so) {
            DisposableHelper.setOnce(this, so);
        }

        /**
         * 保存上游的 Disposable
         */
        @Override
        public void onSubscribe(Disposable so) {
            DisposableHelper.setOnce(this.upstream, so);
        }

        @Override
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }
    }


    /**
     * Not static, so run can reach the enclosing task's context.
     */
    public final class SubscribeTask implements Runnable {

        /**
         * 观察者
         */
        public final SubscribeObserver<T> observer;

        /**
         * 构造订阅调度任务
         *
         * @param observer instance
         */
        public SubscribeTask(SubscribeObserver<T> observer) {
            this.observer = observer;
        }

        /**
         * Runs on the scheduler's thread and subscribes the source to the wrapping observer, which
         * then stores the source's handle.
         */
        @Override
        public void run() {
            //调用父类 context 的订阅方法完成订阅
            context.subscribe(observer);

        }
    }


}
