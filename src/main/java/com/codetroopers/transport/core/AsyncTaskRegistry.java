/*
 * Each AsyncTaskListenable calls register from its constructor, which stores the task under a
 * fresh random UUID and attaches a listener that removes that entry once the task finishes or is
 * cancelled. As a result, listenables holds only tasks that have not yet completed.
 */
package com.codetroopers.transport.core;

import android.support.annotation.NonNull;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Singleton;

@Singleton
public class AsyncTaskRegistry {

	final Map<UUID, AsyncTaskListenable<?, ?, ?>> listenables = Maps.newHashMap();
	private final List<AsyncTaskListenable.TaskListener<?>> listeners = Lists.newArrayList();

	@SuppressWarnings("unchecked")
	final <Params, Progress, Result> void register(@NonNull final AsyncTaskListenable<Params, Progress, Result> listenable) {

		AsyncTaskListenable<Params, Progress, Result> asyncTaskListenable;

		final UUID uuid = UUID.randomUUID();
		final AsyncTaskListenable.TaskListener<Result> internalTaskListener = new AsyncTaskListenable.TaskListener<Result>() {

			@Override
			public void onFinished() {
				listenables.remove(uuid);
			}
		};

		asyncTaskListenable = listenable.addListener(internalTaskListener);

		// Every listener in the shared list is attached to each new task after the removal
		// listener, through an unchecked cast to TaskListener<Result>.
		for (AsyncTaskListenable.TaskListener<?> listener:listeners) {
			asyncTaskListenable = asyncTaskListenable.addListener((AsyncTaskListenable.TaskListener<Result>) listener);
		}

		listenables.put(uuid, asyncTaskListenable);
	}
}
