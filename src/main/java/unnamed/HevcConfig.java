/*
 * Parses an HEVC decoder configuration record into the size of its NAL length field and one buffer
 * that holds every parameter-set NAL unit, each prefixed with a start code. parse makes two passes
 * over the same arrays of NAL units. The first pass only adds up sizes so the output buffer can be
 * allocated at its exact length. The second pass rewinds and copies the start codes and unit
 * bytes. Reading past the end of the input is reported as a ParserException.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;
import java.util.List;

/** HEVC configuration data. */
public final class HevcConfig {
  /** List of decoder initialization data. */
  @Nullable public final List<byte[]> parameterSets;
  /** The length in bytes of NAL unit length element in the bitstream's NAL units. */
  public final int nalLengthSize;

  public HevcConfig(@Nullable List<byte[]> parameterSets, int nalUnitLengthFieldLength) {
    this.parameterSets = parameterSets;
    this.nalLengthSize = nalUnitLengthFieldLength;
  }

  /**
   * @throws ParserException If the input is not a valid HEVC configuration record.
   */
  public static HevcConfig parse(ParsableBuffer data) throws ParserException {
    try {
      data.skipBytes(21);
      // Only the low two bits are kept, so the size is 1 to 4; for example, a byte of 0xFF gives 3
      // here and nalLengthSize 4.
      int lengthSizeMinusOne = data.readUnsignedByte() & 0x03;
      int numberOfArrays = data.readUnsignedByte();
      int csdLength = 0;
      // The first pass only measures, so this position is saved to let the second pass read the
      // same arrays again.
      int csdStartPosition = data.getPosition();
      for (int i = 0; i < numberOfArrays; i++) {
        // Skips the one-byte array header; the NAL unit type it carries is not used.
        data.skipBytes(1);
        int numberOfNalUnits = data.readUnsignedShort();
        for (int j = 0; j < numberOfNalUnits; j++) {
          int nalUnitLength = data.readUnsignedShort();
          // For example, two units of 10 and 20 bytes give csdLength (4 + 10) + (4 + 20) = 38.
          csdLength += 4 + nalUnitLength; // Start code and NAL unit.
          data.skipBytes(nalUnitLength);
        }
      }
      // Rewinds for the copy pass, which reads the same headers in the same order as the first
      // pass.
      data.setPosition(csdStartPosition);
      byte[] buffer = new byte[csdLength];
      int bufferPosition = 0;
      for (int i = 0; i < numberOfArrays; i++) {
        data.skipBytes(1);
        int numberOfNalUnits = data.readUnsignedShort();
        for (int j = 0; j < numberOfNalUnits; j++) {
          int nalUnitLength = data.readUnsignedShort();
          System.arraycopy(NalUnits.startCode, 0, buffer, bufferPosition,
              NalUnits.startCode.length);
          bufferPosition += NalUnits.startCode.length;
          System.arraycopy(data.getData(), data.getPosition(), buffer, bufferPosition,
              nalUnitLength);
          bufferPosition += nalUnitLength;
          data.skipBytes(nalUnitLength);
        }
      }
      // With no NAL units, parameterSets is null rather than a list holding an empty array.
      List<byte[]> initializationData = csdLength == 0 ? null : Collections.singletonList(buffer);
      return new HevcConfig(initializationData, lengthSizeMinusOne + 1);
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new ParserException("Error parsing HEVC config", e);
    }
  }
}
