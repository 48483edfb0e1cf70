package com.dalrimex.smokinglog.startup;

import android.content.Context;

import androidx.appcompat.widget.s_2;

import kotlin.collections.EmptyList;

import kotlin.Unit;

import emoji.EmojiConfig;
import emoji.EmojiRegistry;

import androidx.startup.Initializer;

import java.util.List;

public final class EmojiCompatInitializer implements Initializer<Unit> {

	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		return EmptyList.INSTANCE;
	}

	@Override
	public Unit create(final Context context) {
		s_2 config = new s_2();
		EmojiConfig loader = new EmojiConfig(context.getApplicationContext(), config);

		// The loader is marked disabled before the shared registry is built from it.
		loader.enabled = false;

		// Create the shared instance only once
		if (EmojiRegistry.instance == null) {
			// The second null check, made under the lock, keeps two threads from both creating the
			// registry. A later call leaves the first instance in place.
			synchronized (EmojiRegistry.lock) {
				if (EmojiRegistry.instance == null) {
					EmojiRegistry.instance = new EmojiRegistry(loader);
				}
			}
		}
		Object lock = EmojiRegistry.lock;
		return Unit.INSTANCE;
	}
}
