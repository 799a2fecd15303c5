/*
 * Loads several audio files as raw 16-bit little-endian PCM byte arrays and combines them into one
 * buffer using a mix strategy chosen by subclass. mixFiles resolves each path by its extension. It
 * decodes an MP3 source into a cached PCM file first and blocks until that decode ends. It then
 * passes the arrays to mix and hands the result to the MixListener as onData followed by
 * onFinished, or reports onError. The averaging and weighted mixers write their result into the
 * first source array and return that array.
 */
package app.sound.mix.pcm;

import com.pridelor.libsound.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import app.base.common.file.FileUtils;
import audio.player.Mp3Decoder;
import zallenor.ytdy.epdpdpaay.epdpdpaay.WavConverter;

/**
 * 用于多个pcm_s16le的混音
 */
public abstract class AudioMixer {
	// mp3源文件不存在时回调的资源id
	public static final int SOURCE_MISSING_ERROR_ID = 2131690571;
	/**
	 * Receives the results of mixFiles; while it is null every callback is skipped.
	 */
	public MixListener listener;

	/**
	 * The default strategy is magnitude-weighted mixing.
	 */
	public static AudioMixer create() {
		return new WeightedMixer();
	}

	public void setListener(MixListener listener) {
		this.listener = listener;
	}

	/**
	 * 混音
	 */
	public abstract byte[] mix(byte[][] sources);

	/**
	 * 混音后调用onData馈送音频，结束后调用onFinished
	 */
	public void mixFiles(String[] source) {
		int size = source.length;
		FileInputStream[] inputs = new FileInputStream[size];
		byte[][] dataSource = new byte[size][];

		try {
			// A slot of dataSource stays null when its load yields null or no bytes. The weighted
			// mixer treats such a slot as silence, but a null first slot makes the averaging and
			// weighted mixers return null, so only onFinished fires.
			for (int i = 0; i < size; ++i) {
				byte[] data;
				// For a .wav source, a file in the record directory named after its base name
				// without extension is preferred when it exists; only otherwise is the wav itself
				// read.
				if(FileUtils.getFileExtension(source[i]).equals("wav")) {
					String recordFile = AudioPaths.recordFilePath(FileUtils.getFileNameWithoutExtension(source[i]));
					if(!FileUtils.fileExists(recordFile)) {
						data = WavConverter.readPcmData(source[i]);
					} else {
						data = FileUtils.readFileBytes(new File(recordFile));
					}
				}
				else if(FileUtils.getFileExtension(source[i]).equals("mp3")) {
					// Decoded MP3 audio is cached in the background directory under its base name,
					// so the decoder runs only when that PCM file is absent.
					String destPath = AudioPaths.backgroundPcmPath(FileUtils.getFileNameWithoutExtension(source[i]));
					if(!FileUtils.fileExists(source[i])) {
						if(listener != null)
							listener.onError(SOURCE_MISSING_ERROR_ID);
						// Returns without calling onFinished, and any sources already loaded are
						// dropped.
						return;
					}
					if(!FileUtils.fileExists(destPath)) {
						// Atomic flags let the anonymous listener signal this method across
						// threads.
						final AtomicBoolean isDone = new AtomicBoolean(false);
						final AtomicBoolean isFailed = new AtomicBoolean(false);
						Mp3Decoder task = new Mp3Decoder(source[i], destPath);
						task.setListener(new Mp3Decoder.ConvertListener() {
							@Override
							public void onStart() {

							}

							@Override
							public void onProgress(int progress, int total) {

							}

							@Override
							public void onSuccess() {
								isDone.set(true);
							}

							@Override
							public void onError() {
								isFailed.set(true);
								isDone.set(true);
							}
						});
						// This thread polls the flags once per second, so it blocks for the whole
						// decode, plus up to a second after it ends.
						task.start();
						// 等待转换完成
						while(!isDone.get()) {
							Thread.sleep(1000);
						}
						// A failed decode becomes a MixException, which the IOException handler
						// below reports as onError with the save-failure string.
						if(isFailed.get())
							throw new MixException("mp3 decode failed");
					}
					data = FileUtils.readFileBytes(new File(destPath));
				}
				else
					data = WavConverter.decodeAudioToPcm(source[i]);
				// load succeed
				if (data != null && data.length > 0)
					dataSource[i] = data;
			}

			// 混音
			byte[] b = mix(dataSource);
			// onFinished runs even when nothing reached onData, so listeners must accept a finish
			// with no data.
			if(b != null && listener != null && b.length != 0)
				listener.onData(b);
			if(listener!=null)
				listener.onFinished();
		} catch (IOException e) {
			// IOExceptions thrown by onData also land here and are reported as a failed save.
			e.printStackTrace();
			if(listener!=null)
				listener.onError(R.string.voice_effects_save_fail);
		} catch (InterruptedException e) {
			// An interruption during the wait is only printed; the listener gets neither
			// onFinished nor onError.
			e.printStackTrace();
		} finally {
			for (int i = 0; i < size; ++i) {
				if(inputs[i] != null) {
					try {
						inputs[i].close();
					} catch (IOException e) {
						e.printStackTrace();
						break;
					}
				}
			}
		}
	}

	/**
	 * Being an IOException lets decode failures share the same reporting path as read and write
	 * errors.
	 */
	public static class MixException extends IOException {
		public static final long serialVersionUID = -1344782236320621800L;

		public MixException(String msg) {
			super(msg);
		}
	}

	/**
	 * 平均混音器
	 * 复杂度O(n)
	 */
	public static class AveragingMixer extends AudioMixer {
		/**
		 * Averages aligned samples across all sources, and longer sources are cut to the first
		 * one's length. When source 1 is shorter it is read cyclically, while any other shorter
		 * source contributes zeros past its end.
		 */
		@Override
		public byte[] mix(byte[][] sources) {
			// check available
			if(sources == null || sources.length == 0)
				return null;
			byte[] empty = sources[0];
			if(empty == null)
				return null;
			// if one
			int numSources = sources.length;
			if(sources.length == 1)
				return empty;
			else {
				// stream length always be sources[0] length
				for(int i=0; i<sources.length; ++i) {
					if(sources[i].length > empty.length)
						sources[i] = Arrays.copyOfRange(sources[i], 0, empty.length);
				}
			}

			// convert little-endian to short array
			int len = empty.length/2;
			short[][] saSources = new short[numSources][len];
			for(int i=0; i<numSources; ++i) {
				// When source 1 is shorter, sample j reads byte offset (j*2) modulo its length.
				// For example, a 4-byte source under an 8-byte first source repeats its two
				// samples as samples 2 and 3.
				for(int j=0; j<len; ++j)
					if(i==1 && j*2 >= sources[1].length)
						saSources[i][j] = (short)
								((sources[i][(j*2)%sources[1].length] & 0xff) |
										((sources[i][(j*2)%sources[1].length+1] & 0xff) << 8));
					else if(j*2+1 < sources[i].length)
						saSources[i][j] = (short)
								((sources[i][j*2] & 0xff) |
										((sources[i][j*2+1] & 0xff) << 8));
			}

			// mix
			short[] mixed = new short[len];
			// Summing in an int avoids wrapping before the division. For example, 1000 and -200
			// give 800 / 2 = 400, so each input is halved in a two-source mix.
			for(int i=0; i<len; ++i) {
				int result = 0;
				for(int j=0; j<numSources; ++j)
					result += saSources[j][i];
				mixed[i] = (short)(result / numSources);
			}
			// Writes back into the first source array, so the caller's buffer is overwritten.
			for(int i=0; i<len; ++i) {
				empty[i*2] = (byte)(mixed[i] & 0x00ff);
				empty[i*2+1] = (byte)((mixed[i] & 0xff00) >> 8);
			}

			return empty;
		}
	}

	public static class WeightedMixer extends AudioMixer {
		@Override
		public byte[] mix(byte[][] sources) {
			// check available
			if(sources == null || sources.length == 0)
				return null;
			byte[] empty = sources[0];
			if(empty == null)
				return null;
			// if one
			int numSources = sources.length;
			if(sources.length == 1)
				return empty;
			// Missing sources become silence. Every source is truncated or zero-padded to the
			// first one's length, because copyOfRange fills with zeros past the end.
			for(int i=0; i<sources.length; ++i) {
				if(sources[i] == null)
					sources[i] = new byte[empty.length];
				if(sources[i].length != empty.length) {
					sources[i] = Arrays.copyOfRange(sources[i], 0, empty.length);
				}
			}

			// convert little-endian to short array
			int len = empty.length/2;
			short[][] saSources = new short[numSources][len];
			for(int i=0; i<numSources; ++i) {
				for(int j=0; j<len; ++j)
					saSources[i][j] = (short)
							((sources[i][j*2] & 0xff) |
									((sources[i][j*2+1] & 0xff) << 8));
			}

			// mix
			// 加权加法
			short[] mixed = new short[len];
			// Each output is the sum of s*|s| over the sum of |s|, an average of the samples
			// weighted by their own magnitude. Louder inputs dominate, and the result stays
			// between the smallest and largest input sample, so it cannot overflow a short. For
			// example, 1000 and -200 give (1,000,000 - 40,000) / 1200 = 800.
			for(int i=0; i<len; ++i) {
				double sumOfAbs = 0;
				double sumOfEnergy = 0;
				for(int j=0; j<numSources; ++j) {
					sumOfEnergy += Math.pow(saSources[j][i], 2)*Math.signum(saSources[j][i]);
					sumOfAbs += Math.abs(saSources[j][i]);
				}
				// An all-silent position yields 0 instead of dividing by zero, and the cast
				// truncates toward zero.
				mixed[i] = sumOfAbs == 0 ? 0 : (short)(int)(sumOfEnergy / sumOfAbs);
			}

			// convert short array to little-endian
			for(int i=0; i<len; ++i) {
				empty[i*2] = (byte)(mixed[i] & 0x00ff);
				empty[i*2+1] = (byte)((mixed[i] & 0xff00) >> 8);
			}

			return empty;
		}
	}

	/**
	 * 将多路音频按采样交错合并
	 */
	public static class InterleaveMixer extends AudioMixer {
		/**
		 * Interleaves the sources into a new array of numSource times the first source's length.
		 * Byte offset i of source j lands at i*numSource + j*2. With two sources, bytes 0-1 hold
		 * source 0's first sample, bytes 2-3 source 1's, and bytes 4-7 the next pair.
		 */
		@Override
		public byte[] mix(byte[][] sources) {
			int numSource = sources.length;
			if(numSource == 1)
				return sources[0];

			int lenSample = sources[0].length;
			int numSample = sources.length * lenSample;
			byte[] ret = new byte[numSample];

			// Steps two bytes at a time. A trailing odd byte of source 0 is not read.
			for(int i=0; i+1<lenSample; i+=2)
				for(int j=0; j!=numSource; ++j) {
					int position = i*numSource + j*2;
					if(j == 1) {
						// Source 1 wraps around by its own length, as in AveragingMixer; other
						// shorter sources leave zeros.
						ret[position] = (byte) sources[j][i%sources[1].length];
						++position;
						ret[position] = (byte) sources[j][i%sources[1].length+1];
					} else if(i+1 < sources[j].length) {
						ret[position] = (byte) sources[j][i];
						++position;
						ret[position] = (byte) sources[j][i+1];
					}
				}

			return ret;
		}
	}

	/**
	 * 混音回调
	 */
	public interface MixListener {
		/**
		 * An IOException thrown by onData is caught by mixFiles and reported through onError.
		 * MixOutputTask resolves the int passed to onError with ResourceHelper.getString.
		 */
		void onFinished();
		void onData(byte[] data) throws IOException;
		void onError(int resourseId);
	}
}
