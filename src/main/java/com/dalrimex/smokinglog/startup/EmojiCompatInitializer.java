package com.dalrimex.smokinglog.startup;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;

import kotlin.collections.EmptyList;

import kotlin.Unit;

import androidx.startup.Initializer;

import java.util.List;

public final class EmojiCompatInitializer implements Initializer<Unit> {

	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		return EmptyList.INSTANCE;
	}

	@Override
	public Unit create(final Context context) {
		// Null when no emoji font provider is installed; EmojiCompat then stays unconfigured.
		EmojiCompat.Config loader = DefaultEmojiCompatConfig.create(context.getApplicationContext());

		if (loader != null) {
			// Only emojis the system font cannot draw are replaced, not all of them.
			loader.setReplaceAll(false);

			// Create the shared instance only once; a later call leaves the first instance in place.
			EmojiCompat.init(loader);
		}
		return Unit.INSTANCE;
	}
}
