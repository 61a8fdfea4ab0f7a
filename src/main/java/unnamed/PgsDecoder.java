/*
 * Decodes PGS-style bitmap subtitle packets into cues. decode points the shared buffer at the
 * input, inflates it first when it begins with 0x78, then reads type/length segments until fewer
 * than 3 bytes remain. Palette, object-data and presentation segments accumulate in one
 * PgsBuilder. An end segment turns that state into a Cue and clears the builder. The builder
 * expands run-length-encoded palette indices into an ARGB bitmap positioned as fractions of the
 * video size. Buffers, builder and Inflater persist across decode calls.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

public final class PgsDecoder extends SimpleSubtitleDecoder {

  private static final int PALETTE = 0x14;// 20
  private static final int PRESENTATION = 0x16;// 22
  private static final int BITMAP_PICTURE = 0x15;// 21
  private static final int END = 0x80;// 128

  /**
   * buffer holds the packet being parsed, repointed at inflated data when inflation succeeds;
   * inflatedBuffer receives the inflate output and is reused.
   */
  public final ParsableByteArray buffer;
  public final ParsableByteArray inflatedBuffer;
  public final PgsBuilder builder;

  @Nullable
  public Inflater inflater;

  public PgsDecoder() {
    super("PgsDecoder");
    buffer = new ParsableByteArray();
    inflatedBuffer = new ParsableByteArray();
    builder = new PgsBuilder();
  }

  @Override
  public Subtitle decode(byte[] data, int size, boolean reset) throws SubtitleDecoderException {
    buffer.reset(data, size);
    maybeInflate(buffer);
    // Builder state is cleared per packet, so segments from an earlier decode call never carry
    // into this one.
    builder.reset();
    List<Cue> cues = new ArrayList<>();
    // Three bytes is the segment header: one type byte plus a two-byte length.
    while (buffer.bytesLeft() >= 3) {
      Cue cue = readSegment(buffer, builder);
      if (cue != null) {
        cues.add(cue);
      }
    }
    return new PgsSubtitle(Collections.unmodifiableList(cues));
  }

  /**
   * @param buffer Must have the correct limit set
   */
  @Nullable
  public static Cue readSegment(ParsableByteArray buffer, PgsBuilder builder) {
    // A segment is a type byte, a two-byte length, then the payload; for example, 80 00 00 is an
    // end segment with an empty payload. If the payload would pass the limit, the position jumps
    // to the limit, which stops decode's loop.
    int limit = buffer.limit();
    int type = buffer.readUnsignedByte();
    int length = buffer.readUnsignedShort();
    int nextSegmentEnd = buffer.getPosition() + length;
    Cue cue = null;
    if (nextSegmentEnd > limit) {
      buffer.setPosition(limit);
      return null;
    }
    switch (type) {
      case PALETTE:
        PgsBuilder.parsePalette(builder, buffer, length);
        break;
      case BITMAP_PICTURE:
        PgsBuilder.parseObjectData(builder, buffer, length);
        break;
      case PRESENTATION:
        PgsBuilder.parsePresentation(builder, buffer, length);
        break;
      case END:
        cue = builder.build();
        builder.reset();
        break;
      default:
        break;
    }
    // Jumping to the declared end keeps the next header aligned even when a parser read fewer
    // bytes or the type was unknown.
    buffer.setPosition(nextSegmentEnd);
    return cue;
  }

  public final void maybeInflate(ParsableByteArray buffer) {
    if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 0x78) {
      if (inflater == null) {
        inflater = new Inflater();
      }
      // The buffer is repointed only on a successful inflate; otherwise the original bytes are
      // parsed as they are.
      if (ByteUtil.inflate(buffer, inflatedBuffer, inflater)) {
        buffer.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
      }
    }
  }

  public static final class PgsBuilder {

    public final ParsableByteArray data;
    /**
     * Has 256 entries so every unsigned byte index is valid; readPalette zeroes it first, so
     * unlisted indices become 0.
     */
    public final int[] palette;
    public int videoWidth;
    public int videoHeight;
    public int x;
    public int y;
    public int bitmapWidth;
    public int bitmapHeight;
    public boolean hasPalette;

    public PgsBuilder() {
      data = new ParsableByteArray();
      palette = new int[256];
    }

    public static void parsePalette(PgsBuilder builder, ParsableByteArray buffer, int length) {
      builder.readPalette(buffer, length);
    }

    public static void parseObjectData(
        PgsBuilder builder, ParsableByteArray buffer, int length) {
      builder.readObjectData(buffer, length);
    }

    public static void parsePresentation(
        PgsBuilder builder, ParsableByteArray buffer, int length) {
      builder.readPresentation(buffer, length);
    }

    @Nullable
    public Cue build() {
      // Needs a video size from presentation, a bitmap size and every declared object byte
      // (position equal to limit) from object data, and a palette.
      if (videoWidth == 0
          || videoHeight == 0
          || bitmapWidth == 0
          || bitmapHeight == 0
          || data.limit() == 0
          || data.getPosition() != data.limit()
          || !hasPalette) {
        return null;
      }
      // Build the bitmap.
      data.setPosition(0);
      int[] argbBitmapData = new int[bitmapWidth * bitmapHeight];
      int argbBitmapDataIndex = 0;
      while (argbBitmapDataIndex < argbBitmapData.length) {
        // A non-zero byte is one pixel. A zero is followed by switch bits: 0 writes nothing; bit
        // 0x40 selects a 14-bit length using the next byte, else a 6-bit one; bit 0x80 means a
        // colour index byte follows, else the colour is 0. Example: 00 05 gives 5 pixels of 0; 00
        // C1 2C 07 gives (1<<8)|0x2C = 300 pixels of palette[7].
        int colorIndex = data.readUnsignedByte();
        if (colorIndex != 0) {
          argbBitmapData[argbBitmapDataIndex++] = palette[colorIndex];
        } else {
          int switchBits = data.readUnsignedByte();
          if (switchBits != 0) {
            int runLength =
                (switchBits & 0x40) == 0
                    ? (switchBits & 0x3F)
                        : (((switchBits & 0x3F) << 8) | data.readUnsignedByte());
            int color = (switchBits & 0x80) == 0 ? 0 : palette[data.readUnsignedByte()];
            // The fill is clamped to the array end, yet the index still advances by the full run,
            // which ends the loop.
            Arrays.fill(
                argbBitmapData,
                argbBitmapDataIndex,
                Math.min(argbBitmapDataIndex + runLength, argbBitmapData.length),
                color);
            argbBitmapDataIndex += runLength;
          }
        }
      }
      Bitmap bitmap =
          Bitmap.createBitmap(
              argbBitmapData, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
      // Placement is relative to the video; for example, x = 960 on a 1920-wide video gives
      // position 0.5, with anchors of 0.
      return new Cue.Builder()
          .setBitmap(bitmap)
          .setPosition((float) x / videoWidth)
          .setPositionAnchor(0)
          .setLine((float) y / videoHeight, 0)
          .setLineAnchor(0)
          .setSize((float) bitmapWidth / videoWidth)
          .setBitmapHeight((float) bitmapHeight / videoHeight)
          .build();
    }

    public void reset() {
      videoWidth = 0;
      videoHeight = 0;
      x = 0;
      y = 0;
      bitmapWidth = 0;
      bitmapHeight = 0;
      data.reset(0);
      hasPalette = false;
    }

    public final void readObjectData(ParsableByteArray buffer, int length) {
      // The 4 bytes are object id (2), version (1) and sequence descriptor (1).
      if (length < 4) {
        return;
      }
      ParsableByteArray inbuffer = buffer;
      inbuffer.skipBytes(3); // Object_ID (2), Object_version_number (1).
      int sequenceDescriptor = inbuffer.readUnsignedByte();
      // Bit 0x80 marks the first fragment, which adds a 3-byte data length and 2-byte width and
      // height (7 bytes); later fragments only append bitmap bytes.
      boolean isFirstInSequence = (sequenceDescriptor & 0x80) != 0;
      length -= 4;
      if (isFirstInSequence) {
        if (length < 7) {
          return;
        }
        int objectDataLength = inbuffer.readUnsignedInt24();
        if (objectDataLength < 4) {
          return;
        }
        bitmapWidth = inbuffer.readUnsignedShort();
        bitmapHeight = inbuffer.readUnsignedShort();
        // The stored length includes width and height, so 4 is subtracted; for example, 1004
        // leaves 1000 bitmap bytes expected.
        data.reset(objectDataLength - 4);
        length -= 7;
      }
      int dataPosition = data.getPosition();
      int length2 = data.limit();
      // Copies at most the remaining capacity; build later requires the data to be completely
      // filled.
      if (dataPosition < length2 && length > 0) {
        int bytesToRead = Math.min(length, length2 - dataPosition);
        inbuffer.readBytes(data.getData(), dataPosition, bytesToRead);
        data.setPosition(dataPosition + bytesToRead);
      }
    }

    public final void readPresentation(ParsableByteArray buffer, int length) {
      // x and y sit at offsets 15 and 17 after width, height and 11 skipped bytes, so 19 bytes is
      // the minimum.
      if (length < 19) {
        return;
      }
      videoWidth = buffer.readUnsignedShort();
      videoHeight = buffer.readUnsignedShort();
      buffer.skipBytes(11);
      x = buffer.readUnsignedShort();
      y = buffer.readUnsignedShort();
    }

    public final void readPalette(ParsableByteArray buffer, int length) {
      ParsableByteArray input = buffer;
      // For example, length 12 gives 12 / 5 = 2 entries after the 2 header bytes.
      if ((length % 5) != 2) {
        // Length of a palette segment must be an integral multiple of 5 bytes + 2 bytes (header).
        return;
      }
      input.skipBytes(2); // Palette_id (1), Palette version (1)
      Arrays.fill(palette, 0);
      int entryCount = length / 5;
      for (int i = 0; i < entryCount; i++) {
        int index = input.readUnsignedByte();
        int y = input.readUnsignedByte();
        int cr = input.readUnsignedByte();
        int cb = input.readUnsignedByte();
        int a = input.readUnsignedByte();
        // Converts Y/Cr/Cb with chroma centred on 128, clamps each channel to 0–255, and packs
        // ARGB with the entry's alpha.
        double yd = y;
        double crd = cr - 128;
        double cbd = cb - 128;
        palette[index] =
            (ByteUtil.constrainValue((int) (yd + (1.402 * crd)), 0, 255) << 16)
                | (ByteUtil.constrainValue((int) (yd - (0.34414 * cbd) - (0.71414 * crd)), 0, 255)
                    << 8)
                | ByteUtil.constrainValue((int) (yd + (1.772 * cbd)), 0, 255)
                | (a << 24);
      }
      hasPalette = true;
    }

  }

}
