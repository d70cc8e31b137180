/*
 * A contract for a transform that reads input and writes its result into an output array the
 * caller supplies.
 */
package unnamed;

interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
