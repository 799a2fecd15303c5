/*
 * Decodes compressed audio into raw PCM bytes and wraps raw PCM files in a WAV container.
 * decodeAudioToPcm runs the first audio track of a file through a MediaCodec decoder and collects
 * the output in a growing ByteBuffer. convertPcmToWav builds a 44-byte header with WavHeader and
 * copies a PCM file after it, and convertPcmToWavMono16k fixes that call to one channel at 16000
 * Hz. readPcmData reads a file and drops its first 4096 bytes. The methods share no state.
 */
package zallenor.ytdy.epdpdpaay.epdpdpaay;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import app.base.common.file.FileUtils;

public class WavConverter {

    /**
     * Fields of a RIFF/WAVE header: the char arrays are the fixed chunk tags, and convertPcmToWav
     * fills in the numeric fields.
     */
    public static class WavHeader {
        public final char fileID[] = { 'R', 'I', 'F', 'F' };
        public int chunkSize;
        public char waveId[] = { 'W', 'A', 'V', 'E' };
        public char fmtId[] = { 'f', 'm', 't', ' ' };
        public int fmtChunkSize;
        public short audioFormat;
        public short numChannels;
        public int sampleRate;
        public int byteRate;
        public short blockAlign;
        public short bitsPerSample;
        public char dataId[] = { 'd', 'a', 't', 'a' };
        public int dataSize;

        /**
         * Writes the fields in header order, little-endian, giving 4+4+4+4+4+2+2+4+4+2+2+4+4 = 44
         * bytes, the size that convertPcmToWav checks for.
         */
        public byte[] toBytes() throws IOException {
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeChars(header, this.fileID);
            writeInt(header, this.chunkSize);
            writeChars(header, this.waveId);
            writeChars(header, this.fmtId);
            writeInt(header, this.fmtChunkSize);
            writeShort(header, this.audioFormat);
            writeShort(header, this.numChannels);
            writeInt(header, this.sampleRate);
            writeInt(header, this.byteRate);
            writeShort(header, this.blockAlign);
            writeShort(header, this.bitsPerSample);
            writeChars(header, this.dataId);
            writeInt(header, this.dataSize);
            header.flush();
            byte[] res = header.toByteArray();
            header.close();
            return res;
        }
        public final void writeShort(ByteArrayOutputStream output, int val) throws IOException {
            // The low byte is written first, so 16 becomes 0x10 0x00; only the low 16 bits of val
            // are kept.
            output.write(new byte[]{ (byte) val, (byte) (val >> 8) });
        }
        public final void writeChars(ByteArrayOutputStream output, char[] ar) {
            for (char a : ar) {
                // Each char is written as its low byte, which is enough for the ASCII chunk tags.
                output.write(a);
            }
        }

        public final void writeInt(ByteArrayOutputStream output, int val) throws IOException {
            output.write(new byte[]{ (byte) val, (byte) (val >> 8), (byte) (val >> 16), (byte) (val >> 24) });
        }
    }


    /**
     * Returns null when the file is missing; otherwise returns the bytes from offset 4096 to the
     * end.
     */
    public static byte[] readPcmData(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        byte[] data =  FileUtils.readFileBytes(file);
        return Arrays.copyOfRange(data,4096,data.length);
    }

    public static byte[] decodeAudioToPcm(String audioPath) throws IOException {
        // A null path yields null. The loop below alternates between feeding the decoder from the
        // extractor and draining decoded output into decodedBytes. It ends on the decoder's
        // end-of-stream flag, on reaching the expected frame count, or when the buffer cannot be
        // grown.
        if(audioPath == null ){
            return null;
        }

        MediaExtractor mediaExtractor = new MediaExtractor();
        ByteBuffer decodedBytes = null;
        File file = new File(audioPath);
        // The file size, together with writeSize (compressed bytes fed so far), gives the ratio
        // used to estimate the final decoded size when the buffer must grow.
        int fileSize = (int)file.length();
        mediaExtractor.setDataSource(audioPath);
        int trackCount = mediaExtractor.getTrackCount();
        MediaFormat mediaFormat = null;
        // Selects the first track whose MIME type starts with audio/. When the loop breaks,
        // mediaFormat is left holding that selected track's format.
        for (int i = 0; i < trackCount; i++) {
            mediaFormat = mediaExtractor.getTrackFormat(i);
            String imme = mediaFormat.getString(MediaFormat.KEY_MIME);
            if (imme.startsWith("audio/")) {
                mediaExtractor.selectTrack(i);
                break;
            }
        }

        int channels = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // Expected frame count: the duration in microseconds divided by 1e6, times the sample
        // rate, rounded. For example, 3,000,000 µs at 44100 Hz gives 132300, so the loop stops
        // after 132300 × channels × 2 bytes (529200 for stereo).
        int pcmsize = (int)(mediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000000f *sampleRate+ 0.5f);
        MediaCodec codec = MediaCodec.createDecoderByType(mediaFormat.getString(MediaFormat.KEY_MIME));
        codec.configure(mediaFormat, null,null, 0);
        codec.start();

        ByteBuffer[] codecInputBuffers  = codec.getInputBuffers();
        ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Starts at 1 MiB and grows on demand further down.
        decodedBytes = ByteBuffer.allocate(1*1024*1024);
        int sampleSize, writeSize = 0;
        boolean inputEOS = false;
        byte[] data = null;
        int length = 0;
        Boolean firstPacket = true;
        while (true) {
            // The 100 µs timeouts keep input feeding and output draining interleaved on one
            // thread.
            int inputIndex = codec.dequeueInputBuffer(100);

            if (!inputEOS) {
                if (inputIndex >= 0) {
                    // readSampleData returns a negative size once the extractor has no more
                    // samples, which leads to queuing the end-of-stream input buffer.
                    sampleSize = mediaExtractor.readSampleData(codecInputBuffers[inputIndex], 0);
                    if(firstPacket && mediaFormat.getString(MediaFormat.KEY_MIME).equals(MediaFormat.MIMETYPE_AUDIO_AAC)){
                        // A 2-byte first AAC packet is skipped instead of queued
                        if(sampleSize == 2 ){
                            mediaExtractor.advance();
                            // The skipped packet still counts toward writeSize, so the size
                            // estimate follows the bytes actually read from the file.
                            writeSize += sampleSize;
                        }else{
                            if (sampleSize < 0) {
                                codec.queueInputBuffer(inputIndex, 0, 0, -1, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inputEOS = true;
                            } else {
                                codec.queueInputBuffer(inputIndex, 0, sampleSize, mediaExtractor.getSampleTime(), 0);
                                mediaExtractor.advance();
                                writeSize += sampleSize;
                            }
                        }
                    }else if (sampleSize < 0) {
                        codec.queueInputBuffer(inputIndex, 0, 0, -1, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputEOS = true;
                    } else {
                        codec.queueInputBuffer(inputIndex, 0, sampleSize, mediaExtractor.getSampleTime(), 0);
                        mediaExtractor.advance();
                        writeSize += sampleSize;
                    }
                    // Cleared after the first dequeued input buffer, so the AAC check only ever
                    // sees the first packet.
                    firstPacket = false;
                }
            }

            int outputIndex = codec.dequeueOutputBuffer(info, 100);
            if (outputIndex >= 0) {
                if (info.size > 0) {
                    // data is reused across outputs and reallocated only when a larger chunk
                    // arrives.
                    if(length < info.size){
                        length = info.size;
                        data = new byte[length];
                    }

                    codecOutputBuffers[outputIndex].get(data, 0, info.size);
                    codecOutputBuffers[outputIndex].clear();
                    if(decodedBytes.remaining() < info.size){
                        // Grow the buffer, estimating the final size from the bytes read so far
                        int decodedbytesWritePosition = decodedBytes.position();
                        // Worked example: a position of 1,000,000 bytes, fileSize 500,000 and
                        // writeSize 100,000 give 1,000,000 × 5 × 1.2 = 6,000,000. With info.size
                        // 4096, the headroom of 5,000,000 is below 4096 + 5 MiB, so newSize
                        // becomes 1,000,000 + 4096 + 5,242,880 = 6,246,976.
                        int newSize = (int)(decodedbytesWritePosition  *((fileSize * 1.0 ) / (writeSize)) * 1.2);
                        if(newSize - decodedbytesWritePosition < info.size + 5*1024*1024){
                            newSize = decodedbytesWritePosition + info.size + 5*1024*1024;
                        }
                        ByteBuffer newDecodedBytes = null;
                        // Allocation is retried up to ten times on OutOfMemoryError. If every
                        // attempt fails, the decode loop ends and whatever was decoded so far is
                        // returned.
                        int tryNum = 10;
                        while ( tryNum > 0 ){
                            try{
                                newDecodedBytes = ByteBuffer.allocate(newSize);
                                break;
                            }catch(OutOfMemoryError oom){
                                tryNum --;
                            }
                        }
                        if(tryNum == 0 ){
                            break;
                        }
                        // Rewinding copies the old buffer from index 0 into the new one. The
                        // position is then reset to the old write position, so new data is
                        // appended right after the decoded bytes.
                        decodedBytes.rewind();
                        newDecodedBytes.put(decodedBytes);
                        newDecodedBytes.position(decodedbytesWritePosition);
                        decodedBytes = newDecodedBytes;
                    }
                    decodedBytes.put(data, 0, info.size);
                    // Hands the output buffer back to the decoder for reuse.
                    codec.releaseOutputBuffer(outputIndex, false);
                }
            }else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // The codec replaced its output buffer array, so later indices must be looked up
                // in the new array.
                codecOutputBuffers = codec.getOutputBuffers();
            }

            // Stop once the decoder signals the end of the stream
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                break;
            }
            // The position divided by channels × 2 bytes is the number of frames decoded so far,
            // compared here with pcmsize.
            if(decodedBytes.position() / (channels * 2) >=  pcmsize){
                break;
            }
        }
        codec.stop();
        codec.release();
        mediaExtractor.release();
        // flip sets the limit to the number of bytes written, so the returned array holds only
        // decoded data.
        decodedBytes.flip();
        byte[] newData = new byte[decodedBytes.limit() - 0];
        decodedBytes.get(newData);
        return newData;
    }

    /**
     * Returns false if the PCM file is missing, the header cannot be built or is not 44 bytes, or
     * the copy fails. The header describes 16-bit samples.
     */
    public static boolean convertPcmToWav(String pcmPath, String wavPath, int channels, int sampleRate, boolean bDeletePcm) {
        File pcmFile = new File(pcmPath);
        if (!pcmFile.exists())
            return false;
        int dataSize = (int) pcmFile.length();
        WavHeader header = new WavHeader();
        // The RIFF size excludes the 8 bytes of the RIFF id and size fields, so it counts 44 − 8 =
        // 36 header bytes plus the data.
        header.chunkSize =  dataSize + 36;
        header.fmtChunkSize = 16;
        header.bitsPerSample = 16;
        header.numChannels = (short)(channels);
        // In the WAVE format, format code 1 means uncompressed PCM, whose fmt chunk is 16 bytes
        // long.
        header.audioFormat = 1;
        header.sampleRate = sampleRate;
        // For mono at 16000 Hz: blockAlign = 1 × 16 / 8 = 2, and byteRate = 2 × 16000 = 32000
        // bytes per second.
        header.blockAlign = (short) (header.numChannels * 16 / 8);
        header.byteRate = header.blockAlign * sampleRate;
        header.dataSize = dataSize;

        byte[] header_byte = null;
        try {
            header_byte = header.toBytes();
        } catch (IOException e) {
            Log.d("PcmToWav", e.getMessage());
            return false;
        }
        if (header_byte.length != 44) {
            return false;
        }
        File file = new File(wavPath);
        // Any existing output file is removed before writing.
        if (file.exists()) {
            file.delete();
        }

        // The PCM data is streamed after the header in 4096-byte chunks, so the file is never held
        // whole in memory.
        byte[] data = new byte[4096];
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            fileOutputStream = new FileOutputStream(wavPath);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(header_byte, 0, header_byte.length);

            fileInputStream = new FileInputStream(pcmFile);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            int c = bufferedInputStream.read(data);
            while(c != -1 ){
                bufferedOutputStream.write(data, 0, c);
                c = bufferedInputStream.read(data);
            }
            bufferedInputStream.close();
            bufferedOutputStream.close();
        } catch (IOException e) {
            Log.d("PcmToWav", e.getMessage());
            return false;
        }

        // The source PCM is deleted only after the header and data were written without an
        // IOException.
        if (bDeletePcm) {
            pcmFile.delete();
        }
        Log.i("PcmToWav", "makePCMFileToWAVFile  " + "success!" + new SimpleDateFormat("yyyy-MM-dd hh:mm").format(new Date()));
        return true;
    }

    public static boolean convertPcmToWavMono16k(String pcmPath, String wavPath, boolean bDeletePcm) {
        // Preset for convertPcmToWav with one channel at 16000 Hz.
        int channels = 1;
        int rate = 16000;
        return convertPcmToWav(pcmPath, wavPath, channels, rate, bDeletePcm);

    }
}
