package com.codetroopers.transport.core;

import android.os.AsyncTask;

import com.codetroopers.transport.application.Application;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * An {@link AsyncTask} that registers itself in the {@link AsyncTaskRegistry} and notifies its listeners
 * once it has finished or has been cancelled.
 * <p/>
 *
 *
 * @param <Params>   the type of the parameters sent to the task upon execution
 * @param <Progress> the type of the progress units published during the background computation
 * @param <Result>   the type of the result of the background computation, as return in {@link #onPostExecute(Object)}
 */
public abstract class AsyncTaskListenable<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	public interface TaskListener<Result> {
		void onFinished();
	}

	private final List<TaskListener<Result>> mListeners = Lists.newArrayList();
	private Exception mError = null;

	/**
	 * Every instance registers at construction, so it gets the registry's listeners before it can
	 * be executed.
	 */
	public AsyncTaskListenable() {
		Application.injector().getAsyncTaskRegistry().register(this);
	}

	/**
	 * Returns this so calls can be chained. Package-private, so only classes in this package can
	 * add listeners.
	 */
	AsyncTaskListenable<Params, Progress, Result> addListener(TaskListener<Result> listener){
		mListeners.add(listener);
		return this;
	}

	/** {@inheritDoc} */
	@Override
	@SafeVarargs
	protected final Result doInBackground(Params... params) {
		// A RuntimeException from getResults is stored in mError rather than thrown, and the task
		// returns null. onPostExecute still runs, so listeners are notified even on failure, and
		// subclasses read the failure through getError.
		Result result = null;
		try {
			result = getResults(params);
		} catch (RuntimeException e) {
			mError = e;
		}
		return result;
	}

	/**
	 * The RuntimeException that getResults threw, or null.
	 */
	protected Exception getError() {
		return mError;
	}

	/**
	 * Computes the result of the task on the background thread.
	 */
	protected abstract Result getResults(final Params... params);

	/** {@inheritDoc} */
	@Override
	protected void onCancelled() {
		// AsyncTask skips onPostExecute after a cancel, so listeners are notified here instead.
		// Without this, a cancelled task's registry entry would never be removed.
		if (!mListeners.isEmpty()) {
			mError = new InterruptedException("AsyncTask cancelled");
			for (TaskListener<Result> listener : mListeners) {
				// addListener accepts null, so null entries are skipped rather than called.
				if(listener != null) {
					listener.onFinished();
				}
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);

		for (TaskListener<Result> listener : mListeners) {
			if(listener != null) {
				listener.onFinished();
			}
		}
	}
}
