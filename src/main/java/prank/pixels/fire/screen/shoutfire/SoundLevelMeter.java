package prank.pixels.fire.screen.shoutfire;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Microphone meter of voice mode; a new recorder is opened on every start, since stop releases it.
 */
class SoundLevelMeter {
    private static final int SAMPLE_RATE = 44100;
    /**
     * Peaks are divided by this, so FlameSpawner's bands spread over the 16-bit range; example, a
     * full-scale 32767 gives 12.14, which FlameSpawner reads as 70.04.
     */
    private static final double PEAK_SCALE = 2700.0;
    private AudioRecord recorder;
    private short[] buffer;

    void start() {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // getMinBufferSize counts bytes and each 16-bit sample takes two, so the array holds
        // bufferSize / 2 samples.
        buffer = new short[bufferSize / 2];
        recorder.startRecording();
    }

    /**
     * Safe to call twice, as onStop and then onDestroy both do.
     */
    void stop() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    double getAmplitude() {
        // read can return fewer samples than asked for, or a negative error code, which skips the
        // loop and gives 0.
        int read = recorder.read(buffer, 0, buffer.length);
        int peak = 0;
        for (int i = 0; i < read; i++) {
            // buffer[i] widens to int before abs, so -32768 gives 32768 and does not overflow.
            peak = Math.max(peak, Math.abs(buffer[i]));
        }
        return peak / PEAK_SCALE;
    }
}
