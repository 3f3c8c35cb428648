package com.alvetra.masque.simplicity.support;

import android.graphics.Path;

import java.text.ParseException;

/**
 * Turns SVG path data into a Path, passing every point through the subclass's scaleX and scaleY.
 * Reads the commands M, L, H, V, C and Z, and l, h, v, c and z relative to the current point; a
 * command's numbers may repeat it, and numbers are split by commas, spaces or a leading minus.
 */
public abstract class PathTransform {

    protected abstract float scaleX(float x);

    protected abstract float scaleY(float y);

    /**
     * Throws ParseException, with the offset in data, on an unknown command, a missing or
     * malformed number, or a number that follows no command.
     */
    public Path parsePath(String data) throws ParseException {
        Reader reader = new Reader(data);
        Path path = new Path();
        float x = 0, y = 0, startX = 0, startY = 0;
        char command = 0;
        while (reader.skipSeparators()) {
            char next = data.charAt(reader.position);
            if (Character.isLetter(next)) {
                command = next;
                reader.position++;
            } else if (command == 0 || command == 'Z' || command == 'z') {
                throw new ParseException("Number without a command", reader.position);
            }
            switch (command) {
                case 'M':
                    x = startX = reader.number();
                    y = startY = reader.number();
                    path.moveTo(scaleX(x), scaleY(y));
                    // Further pairs after a move are lines.
                    command = 'L';
                    break;
                case 'L':
                case 'l':
                    x = (command == 'l' ? x : 0) + reader.number();
                    y = (command == 'l' ? y : 0) + reader.number();
                    path.lineTo(scaleX(x), scaleY(y));
                    break;
                case 'H':
                case 'h':
                    x = (command == 'h' ? x : 0) + reader.number();
                    path.lineTo(scaleX(x), scaleY(y));
                    break;
                case 'V':
                case 'v':
                    y = (command == 'v' ? y : 0) + reader.number();
                    path.lineTo(scaleX(x), scaleY(y));
                    break;
                case 'C':
                case 'c':
                    float originX = command == 'c' ? x : 0;
                    float originY = command == 'c' ? y : 0;
                    float x1 = originX + reader.number(), y1 = originY + reader.number();
                    float x2 = originX + reader.number(), y2 = originY + reader.number();
                    x = originX + reader.number();
                    y = originY + reader.number();
                    path.cubicTo(scaleX(x1), scaleY(y1), scaleX(x2), scaleY(y2), scaleX(x), scaleY(y));
                    break;
                case 'Z':
                case 'z':
                    path.close();
                    x = startX;
                    y = startY;
                    break;
                default:
                    throw new ParseException("Unknown command " + command, reader.position - 1);
            }
        }
        return path;
    }

    private static final class Reader {
        final String data;
        int position;

        Reader(String data) {
            this.data = data;
        }

        /**
         * Steps over commas and spaces; false at the end of the data.
         */
        boolean skipSeparators() {
            while (position < data.length() && (data.charAt(position) == ',' || Character.isWhitespace(data.charAt(position)))) {
                position++;
            }
            return position < data.length();
        }

        float number() throws ParseException {
            if (!skipSeparators()) {
                throw new ParseException("Missing number", position);
            }
            int start = position;
            if (data.charAt(position) == '-') {
                position++;
            }
            boolean digits = false, point = false;
            while (position < data.length()) {
                char c = data.charAt(position);
                if (Character.isDigit(c)) {
                    digits = true;
                } else if (c == '.' && !point) {
                    point = true;
                } else {
                    break;
                }
                position++;
            }
            if (!digits) {
                throw new ParseException("Malformed number", start);
            }
            return Float.parseFloat(data.substring(start, position));
        }
    }
}
