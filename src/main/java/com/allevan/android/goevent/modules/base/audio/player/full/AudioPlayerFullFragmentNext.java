package com.allevan.android.goevent.modules.base.audio.player.full;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.goframework.GOFragment;
import com.allevan.android.goevent.goframework.audio.GOAudioConstants;
import com.allevan.android.goevent.goframework.util.GOLinkRecognizer;

/**
 * The full audio player: the streaming service and the link that it was opened with, and whether
 * it plays. Playing itself belongs to the streaming services' SDKs, which are not part of this app.
 */
public class AudioPlayerFullFragmentNext extends GOFragment {

	public static final String ARGS_PLAYING = "com.allevan.android.goevent.args.PLAYING";
	public static final String ARGS_AUDIO_TYPE = "com.allevan.android.goevent.args.AUDIO_TYPE";
	public static final String ARGS_AUDIO_URL = "com.allevan.android.goevent.args.AUDIO_URL";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.audio_player_full, container, false);
		Bundle args = getArguments();
		GOAudioConstants.AudioType type = (GOAudioConstants.AudioType) args.getSerializable(ARGS_AUDIO_TYPE);
		((TextView) view.findViewById(R.id.audio_service)).setText(GOLinkRecognizer.getStreamingServiceType(type).name());
		((TextView) view.findViewById(R.id.audio_url)).setText(args.getString(ARGS_AUDIO_URL));
		((TextView) view.findViewById(R.id.audio_state)).setText(args.getBoolean(ARGS_PLAYING) ? R.string.audio_playing : R.string.audio_paused);
		return view;
	}

	@Override
	public String getMetricsViewName() {
		return "AudioPlayer";
	}
}
