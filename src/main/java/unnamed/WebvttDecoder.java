/*
 * Decodes a WebVTT byte buffer into a WebvttSubtitle. decode checks the header, skips the rest of
 * the header block, then repeatedly peeks the next block's type without consuming it and
 * dispatches: STYLE blocks go to the CSS parser, NOTE blocks are skipped, and anything else is
 * parsed as a cue with the styles gathered so far. The input buffer and CSS parser are fields
 * reset or reused per call.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.List;

public final class WebvttDecoder extends SimpleSubtitleDecoder {

    /**
     * NONE only seeds the peek loop; peekBlockType always returns one of the other four.
     */
    private static final int BLOCK_TYPE_NONE = -1;
    private static final int BLOCK_TYPE_EOF = 0;
    private static final int BLOCK_TYPE_COMMENT = 1;
    private static final int BLOCK_TYPE_STYLE = 2;
    private static final int BLOCK_TYPE_TEXT = 3;

    public final ParsableByteArray input;
    public final WebvttCssParser cssParser;

    public WebvttDecoder() {
        super("WebvttDecoder");
        input = new ParsableByteArray();
        cssParser = new WebvttCssParser();
    }

    @Override
    public Subtitle decode(byte[] bytes, int length, boolean reset)
            throws SubtitleDecoderException {
        input.reset(bytes, length);
        List<WebvttCssStyle> definedStyles = new ArrayList<>();
        try {
            // A bad header becomes a SubtitleDecoderException, the one checked exception decode
            // declares.
            WebvttParserUtil.validateWebvttHeaderLine(input);
        } catch (ParserException e) {
            throw new SubtitleDecoderException(e);
        }

        // Skipping to the start of the first line after the header
        while (!TextUtils.isEmpty(input.readLine())) {}

        ArrayList<TimedCue> subtitles = new ArrayList<>();
        int event;
        while ((event = peekBlockType(input)) != BLOCK_TYPE_EOF) {
            switch (event) {
                case BLOCK_TYPE_STYLE:
                    // Styles must precede cues: once a cue has been kept, a later STYLE block
                    // fails the whole decode.
                    if (!subtitles.isEmpty()) {
                        throw new SubtitleDecoderException(
                                "A style block was found after the first cue.");
                    }
                    input.readLine(); // read STYLE declaration
                    definedStyles.addAll(cssParser.parseBlock(input));
                    break;
                case BLOCK_TYPE_COMMENT:
                    skipBlock(input);
                    break;
                case BLOCK_TYPE_TEXT:
                    TimedCue cue = WebvttCueParser.parseCue(input, definedStyles);
                    // A null result adds nothing to the subtitle.
                    if (cue != null) {
                        subtitles.add(cue);
                    }
                    break;
                case BLOCK_TYPE_NONE:
                default:
                    break;
            }
        }

        return new WebvttSubtitle(subtitles);
    }

    public static void skipBlock(ParsableByteArray input) {
        // Reads lines up to and including the next empty line, or to the end of input.
        while (!TextUtils.isEmpty(input.readLine())) {}
    }

    /**
     * Peeks the type of the next block and restores the read position of {@code input}
     * before returning.
     */
    public static int peekBlockType(ParsableByteArray input) {
        int searchOffset = input.getPosition();
        int blockType = BLOCK_TYPE_NONE;
        while (blockType == BLOCK_TYPE_NONE) {
            // Only the first line decides: end of input, exactly "STYLE", a line starting "NOTE",
            // otherwise text.
            String line = input.readLine();
            if (line == null) {
                blockType = BLOCK_TYPE_EOF;
            } else if ("STYLE".equals(line)) {
                blockType = BLOCK_TYPE_STYLE;
            } else if (line.startsWith("NOTE")) {
                blockType = BLOCK_TYPE_COMMENT;
            } else {
                blockType = BLOCK_TYPE_TEXT;
            }
        }

        // Rewinds so decode's handler re-reads the block from its first line.
        input.setPosition(searchOffset);
        return blockType;
    }

}
