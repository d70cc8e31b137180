/*
 * Advances a shared CipherState in place by running one long, fixed sequence of bitwise AND, OR,
 * XOR and AND-NOT assignments over its numbered fields; the two byte arrays handed to transform
 * are never read or written. The state object is supplied at construction and kept by reference,
 * so every call mutates that same object and the next call starts from whatever this call left
 * behind. Fields double as scratch registers: many are overwritten several times, and each read
 * sees the nearest write above it, so statement order is the whole contract. Because only &, |, ^
 * and ~ appear, each bit position of every result depends solely on the same bit position of its
 * operands.
 */
package unnamed;

/**
 * Final and package-private, so only code in this package can create one, and only through the
 * two-argument constructor.
 */
final class RoundTransform implements BlockTransform
{
    // CIPHER STATE
    private CipherState state;
    //*******************************************************************************************************************

    private RoundTransform (CipherState state)
    {
        // Stores the reference without copying, so every write made by transform lands in the
        // caller's CipherState and is visible to anyone else holding it. A null state is accepted
        // here and fails only later, with a NullPointerException on the first field access in
        // transform.
        this.state = state;
    }

    /**
     * The byte argument is never read; any value, including 0, builds the same transform, and the
     * work is delegated to the private constructor.
     */
    RoundTransform (CipherState state, byte unused)
    {
        this (state);
    }

    //*******************************************************************************************************************

    // BLOCK TRANSFORM
    @Override
    public final void transform (final byte[] ignored1, final byte[] ignored2)
    {
        // No statement touches either array argument, so passing null arrays behaves exactly like
        // passing real ones. The first four statements fold x140 ^ (x164 & ~(x81 ^ x83)) into x31;
        // for a bit where x164 is 0 the masked term vanishes and x31 simply flips wherever x140 is
        // 1.
        this.state.x83 = this.state.x81 ^ this.state.x83;
        this.state.x83 = this.state.x164 & (~ this.state.x83);
        this.state.x83 = this.state.x140 ^ this.state.x83;
        this.state.x31 = this.state.x83 ^ this.state.x31;
        // x83 is recycled to hold x15 | x31, and nothing writes x83 again until it is XORed with
        // x178 much further down, so any statement added in between must leave x83 alone. x81 was
        // read in the opening fold and is overwritten only two statements below; reversing that
        // order would feed x31 & x63 into x31 instead of the incoming x81.
        this.state.x83 = this.state.x15 | this.state.x31;
        this.state.x140 = this.state.x63 | this.state.x31;
        this.state.x81 = this.state.x31 & this.state.x63;
        this.state.x18 = this.state.x39 & this.state.x81;
        this.state.x155 = this.state.x63 ^ this.state.x31;
        this.state.x153 = this.state.x39 & (~ this.state.x155);
        this.state.x153 = this.state.x140 ^ this.state.x153;
        this.state.x48 = this.state.x39 & this.state.x155;
        // x155 ^ (x39 & x155) equals x155 & ~x39: with x155 = 1 and x39 = 1 the bit is 1 ^ 1 = 0,
        // and with x39 = 0 it stays 1. So x48 keeps the bits of x63 ^ x31 where x39 is clear.
        this.state.x48 = this.state.x155 ^ this.state.x48;
        this.state.x160 = this.state.x39 & (~ this.state.x155);
        this.state.x95 = this.state.x155 ^ this.state.x39;
        this.state.x58 = this.state.x39 & (~ this.state.x31);
        this.state.x178 = this.state.x39 & this.state.x31;
        this.state.x178 = this.state.x140 ^ this.state.x178;
        // x140 has already been read by the x153 and x178 updates, so it can be reused as x81 ^
        // (x39 & x31), where x81 still holds x31 & x63; x81 is recycled to x31 & x15 right after
        // this read.
        this.state.x140 = this.state.x39 & this.state.x31;
        this.state.x140 = this.state.x81 ^ this.state.x140;
        this.state.x81 = this.state.x31 & this.state.x15;
        this.state.x179 = this.state.x63 & (~ this.state.x31);
        this.state.x180 = this.state.x39 & (~ this.state.x179);
        // x179 = x63 & ~x31 shares no set bits with x31, so x179 | x31 equals x63 | x31: for x63 =
        // 1, x31 = 0 both forms give 1, and for x63 = 0, x31 = 0 both give 0.
        this.state.x181 = this.state.x179 | this.state.x31;
        this.state.x182 = this.state.x39 & this.state.x181;
        this.state.x182 = this.state.x179 ^ this.state.x182;
        this.state.x147 = this.state.x181 ^ this.state.x147;
        this.state.x181 = this.state.x39 & this.state.x181;
        this.state.x181 = this.state.x155 ^ this.state.x181;
        this.state.x179 = this.state.x39 & (~ this.state.x179);
        this.state.x155 = this.state.x39 & this.state.x31;
        this.state.x155 = this.state.x63 ^ this.state.x155;
        this.state.x183 = this.state.x39 & (~ this.state.x31);
        this.state.x184 = this.state.x31 & (~ this.state.x63);
        // x31 & ~(x31 & ~x63) reduces to x31 & x63: a bit with x31 = 1, x63 = 0 gives 1 & ~1 = 0,
        // and with x63 = 1 gives 1 & ~0 = 1. This shared-bit mask is folded into x180 and x85
        // before x185 is reused.
        this.state.x185 = this.state.x31 & (~ this.state.x184);
        this.state.x180 = this.state.x185 ^ this.state.x180;
        this.state.x85 = this.state.x185 ^ this.state.x85;
        this.state.x185 = this.state.x39 & (~ this.state.x184);
        this.state.x185 = this.state.x184 ^ this.state.x185;
        this.state.x183 = this.state.x184 ^ this.state.x183;
        this.state.x186 = this.state.x39 & (~ this.state.x184);
        this.state.x186 = this.state.x31 ^ this.state.x186;
        this.state.x187 = this.state.x184 ^ this.state.x39;
        // Starts a separate thread that mixes in x24. x24 is read here with its incoming value and
        // is replaced only near the end, by x24 ^= x119, so this thread sees the old x24 and every
        // read after that update sees the new one.
        this.state.x145 = this.state.x24 ^ this.state.x145;
        this.state.x188 = this.state.x145 & this.state.x149;
        this.state.x188 = this.state.x62 ^ this.state.x188;
        this.state.x188 = this.state.x40 & (~ this.state.x188);
        this.state.x188 = this.state.x170 ^ this.state.x188;
        this.state.x107 = this.state.x188 ^ this.state.x107;
        this.state.x37 = this.state.x107 ^ this.state.x37;
        this.state.x120 = this.state.x145 ^ this.state.x120;
        this.state.x120 = this.state.x40 & (~ this.state.x120);
        this.state.x120 = this.state.x77 ^ this.state.x120;
        // x32 masks x120 here before x32 itself is updated from x183, so this AND-NOT uses the
        // incoming x32; moving it below that update would change the value added to x89.
        this.state.x120 = this.state.x120 & (~ this.state.x32);
        this.state.x25 = this.state.x145 ^ this.state.x25;
        this.state.x103 = this.state.x25 ^ this.state.x103;
        this.state.x120 = this.state.x103 ^ this.state.x120;
        this.state.x89 = this.state.x120 ^ this.state.x89;
        // x0 is narrowed to x0 & ~x129 with the incoming x129, which changes only after x57 is
        // built. This narrowed x0 is read unchanged twice more: in the x19 update that leads to
        // x38 and in the x71 update that leads to x44.
        this.state.x0 = this.state.x0 & (~ this.state.x129);
        this.state.x169 = this.state.x0 ^ this.state.x169;
        this.state.x109 = this.state.x169 ^ this.state.x109;
        this.state.x109 = this.state.x75 & (~ this.state.x109);
        this.state.x109 = this.state.x16 ^ this.state.x109;
        // First of two updates to x42; every read of x42 down to the x74 fold sees this value, and
        // reads after x42 ^= x74 see the second. x109 is freed here and reused at once as x152 ^
        // x42.
        this.state.x42 = this.state.x109 ^ this.state.x42;
        this.state.x109 = this.state.x152 ^ this.state.x42;
        this.state.x80 = this.state.x42 & (~ this.state.x80);
        this.state.x141 = this.state.x42 & this.state.x141;
        this.state.x141 = this.state.x151 ^ this.state.x141;
        this.state.x141 = this.state.x26 & (~ this.state.x141);
        this.state.x151 = this.state.x42 & (~ this.state.x34);
        this.state.x151 = this.state.x13 ^ this.state.x151;
        this.state.x151 = this.state.x26 & this.state.x151;
        this.state.x13 = this.state.x42 & this.state.x50;
        this.state.x13 = this.state.x59 ^ this.state.x13;
        this.state.x144 = this.state.x42 & this.state.x144;
        this.state.x144 = this.state.x26 & this.state.x144;
        this.state.x144 = this.state.x80 ^ this.state.x144;
        // x124 gates several terms by OR (and elsewhere by AND-NOT) using its incoming value; it
        // is rewritten only after x183 is formed. For a bit where x124 = 1, x144 becomes 1
        // whatever x80, x26 and x42 hold.
        this.state.x144 = this.state.x124 | this.state.x144;
        this.state.x78 = this.state.x42 & this.state.x78;
        this.state.x78 = this.state.x138 ^ this.state.x78;
        this.state.x27 = this.state.x42 & this.state.x27;
        this.state.x27 = this.state.x26 & (~ this.state.x27);
        this.state.x165 = this.state.x42 & (~ this.state.x165);
        this.state.x165 = this.state.x152 ^ this.state.x165;
        this.state.x165 = this.state.x26 & (~ this.state.x165);
        this.state.x165 = this.state.x78 ^ this.state.x165;
        this.state.x165 = this.state.x124 | this.state.x165;
        this.state.x52 = this.state.x42 & (~ this.state.x52);
        this.state.x52 = this.state.x137 ^ this.state.x52;
        this.state.x141 = this.state.x52 ^ this.state.x141;
        this.state.x165 = this.state.x141 ^ this.state.x165;
        this.state.x7 = this.state.x165 ^ this.state.x7;
        // With x7 final, the next statements split bits by x7 and x37: x165 and x52 both get x7 &
        // ~x37 (x141 & ~x37 with x141 = x37 | x7 reduces to it), x137 gets x7 & x37, x78 gets x37
        // & ~x7. Example: x7 = 1, x37 = 0 sets x165 and x52 and clears x137 and x78. x81 becomes
        // x7 & ~(x31 & x15).
        this.state.x81 = this.state.x7 & (~ this.state.x81);
        this.state.x165 = this.state.x7 & (~ this.state.x37);
        this.state.x141 = this.state.x37 | this.state.x7;
        this.state.x52 = this.state.x141 & (~ this.state.x37);
        this.state.x137 = this.state.x7 & this.state.x37;
        this.state.x78 = this.state.x37 & (~ this.state.x7);
        this.state.x79 = this.state.x42 & this.state.x79;
        this.state.x79 = this.state.x106 ^ this.state.x79;
        this.state.x151 = this.state.x79 ^ this.state.x151;
        this.state.x151 = this.state.x124 | this.state.x151;
        this.state.x110 = this.state.x42 & (~ this.state.x110);
        this.state.x110 = this.state.x116 ^ this.state.x110;
        this.state.x110 = this.state.x26 & this.state.x110;
        this.state.x110 = this.state.x13 ^ this.state.x110;
        this.state.x151 = this.state.x110 ^ this.state.x151;
        // x47 takes x110 ^ (x124 | (x79 ^ x151)), with x110 built from the recycled x13; x85 then
        // keeps only the bits of x47 where x85 was clear.
        this.state.x47 = this.state.x151 ^ this.state.x47;
        this.state.x85 = this.state.x47 & (~ this.state.x85);
        this.state.x166 = this.state.x42 & this.state.x166;
        this.state.x166 = this.state.x35 ^ this.state.x166;
        this.state.x166 = this.state.x26 & this.state.x166;
        this.state.x166 = this.state.x109 ^ this.state.x166;
        this.state.x142 = this.state.x42 & (~ this.state.x142);
        this.state.x142 = this.state.x118 ^ this.state.x142;
        this.state.x73 = this.state.x42 & (~ this.state.x73);
        this.state.x73 = this.state.x69 ^ this.state.x73;
        this.state.x73 = this.state.x26 & (~ this.state.x73);
        this.state.x73 = this.state.x142 ^ this.state.x73;
        this.state.x73 = this.state.x73 & (~ this.state.x124);
        this.state.x73 = this.state.x166 ^ this.state.x73;
        this.state.x161 = this.state.x73 ^ this.state.x161;
        // x161 receives its only update in this method. x73 then holds x161 | x134 and is not
        // rewritten until the x147 fold much later, which XORs into exactly this mask; x134 is
        // never assigned here, so the mask stays consistent.
        this.state.x73 = this.state.x161 | this.state.x134;
        this.state.x3 = this.state.x3 & (~ this.state.x42);
        this.state.x3 = this.state.x138 ^ this.state.x3;
        this.state.x27 = this.state.x3 ^ this.state.x27;
        this.state.x144 = this.state.x27 ^ this.state.x144;
        this.state.x21 = this.state.x144 ^ this.state.x21;
        // x19 = x131 ^ (x117 & ~(x19 & ~x0)) still uses the incoming x117 and x131; the result
        // passes through x128 into x38.
        this.state.x19 = this.state.x19 & (~ this.state.x0);
        this.state.x19 = this.state.x117 & (~ this.state.x19);
        this.state.x19 = this.state.x131 ^ this.state.x19;
        this.state.x128 = this.state.x19 ^ this.state.x128;
        // First of two updates to x38. Almost every statement through the x9, x55, x129, x121 and
        // x61 updates is gated by this x38; x38 changes again only when x173 is folded in far
        // below.
        this.state.x38 = this.state.x128 ^ this.state.x38;
        this.state.x128 = this.state.x38 & (~ this.state.x66);
        this.state.x128 = this.state.x43 ^ this.state.x128;
        // Splits x128 = x43 ^ (x38 & ~x66) by x54: x19 keeps the bits outside x54, and x128 is
        // widened to all of x54. For a bit with x54 = 1, x19 is 0 and x128 is 1 whatever x38
        // gives.
        this.state.x19 = this.state.x128 & (~ this.state.x54);
        this.state.x128 = this.state.x54 | this.state.x128;
        this.state.x131 = this.state.x157 ^ this.state.x38;
        this.state.x144 = this.state.x131 & (~ this.state.x54);
        this.state.x111 = this.state.x131 ^ this.state.x111;
        this.state.x27 = this.state.x125 ^ this.state.x38;
        this.state.x27 = this.state.x27 & (~ this.state.x54);
        this.state.x3 = this.state.x38 & this.state.x164;
        this.state.x3 = this.state.x43 ^ this.state.x3;
        this.state.x88 = this.state.x88 | this.state.x38;
        // x88 = x17 ^ (x88 | x38) reads the incoming x17, which is recycled a few statements later
        // as x132 | x68 | x38, so these two must stay in this order.
        this.state.x88 = this.state.x17 ^ this.state.x88;
        this.state.x143 = this.state.x38 | this.state.x143;
        this.state.x143 = this.state.x104 ^ this.state.x143;
        this.state.x143 = this.state.x132 | this.state.x143;
        this.state.x104 = this.state.x57 ^ this.state.x38;
        this.state.x100 = this.state.x104 ^ this.state.x100;
        this.state.x104 = this.state.x38 & (~ this.state.x164);
        this.state.x104 = this.state.x157 ^ this.state.x104;
        this.state.x90 = this.state.x90 | this.state.x38;
        this.state.x90 = this.state.x96 ^ this.state.x90;
        this.state.x17 = this.state.x68 | this.state.x38;
        this.state.x17 = this.state.x132 | this.state.x17;
        this.state.x138 = this.state.x38 & this.state.x43;
        this.state.x166 = this.state.x138 & (~ this.state.x54);
        this.state.x142 = this.state.x38 & this.state.x30;
        // x30 ^ (x38 & x30) equals x30 & ~x38 (x30 = 1, x38 = 1 gives 0; x38 = 0 gives 1); it is
        // added to x144 before x142 is reused for x43 ^ (x38 & ~x91).
        this.state.x142 = this.state.x30 ^ this.state.x142;
        this.state.x144 = this.state.x142 ^ this.state.x144;
        this.state.x142 = this.state.x38 & (~ this.state.x91);
        this.state.x142 = this.state.x43 ^ this.state.x142;
        this.state.x19 = this.state.x142 ^ this.state.x19;
        this.state.x19 = this.state.x76 | this.state.x19;
        this.state.x146 = this.state.x38 & this.state.x146;
        this.state.x146 = this.state.x126 ^ this.state.x146;
        this.state.x142 = this.state.x133 & (~ this.state.x38);
        this.state.x142 = this.state.x92 ^ this.state.x142;
        this.state.x142 = this.state.x142 & (~ this.state.x132);
        // The x142 chain ends in x112 ^= x100 ^ (x56 & ~(x113 ^ ((x92 ^ (x133 & ~x38)) & ~x132))),
        // where x100 was just incremented by x57 ^ x38; x133 is read here in incoming form and
        // rewritten later on its way to x55.
        this.state.x142 = this.state.x113 ^ this.state.x142;
        this.state.x142 = this.state.x56 & (~ this.state.x142);
        this.state.x142 = this.state.x100 ^ this.state.x142;
        this.state.x112 = this.state.x142 ^ this.state.x112;
        this.state.x142 = this.state.x38 & this.state.x30;
        this.state.x142 = this.state.x142 & (~ this.state.x54);
        // x100 is reused only after x112 has consumed it. The new x100 = x46 | (x3 ^ (~x76 & (x104
        // ^ ((x43 ^ (x38 & ~x30)) & ~x54)))) stays pending until it is combined with x19 for the
        // x9 update.
        this.state.x100 = this.state.x38 & (~ this.state.x30);
        this.state.x100 = this.state.x43 ^ this.state.x100;
        this.state.x100 = this.state.x100 & (~ this.state.x54);
        this.state.x100 = this.state.x104 ^ this.state.x100;
        this.state.x100 = this.state.x100 & (~ this.state.x76);
        this.state.x100 = this.state.x3 ^ this.state.x100;
        this.state.x100 = this.state.x46 | this.state.x100;
        this.state.x3 = this.state.x38 & this.state.x126;
        this.state.x17 = this.state.x3 ^ this.state.x17;
        this.state.x17 = this.state.x56 & this.state.x17;
        this.state.x3 = this.state.x38 & (~ this.state.x164);
        this.state.x3 = this.state.x139 ^ this.state.x3;
        this.state.x104 = this.state.x54 | this.state.x3;
        this.state.x142 = this.state.x3 ^ this.state.x142;
        this.state.x150 = this.state.x150 | this.state.x38;
        this.state.x150 = this.state.x87 ^ this.state.x150;
        this.state.x150 = this.state.x150 & (~ this.state.x132);
        this.state.x150 = this.state.x88 ^ this.state.x150;
        this.state.x88 = this.state.x38 & this.state.x164;
        this.state.x88 = this.state.x139 ^ this.state.x88;
        this.state.x27 = this.state.x88 ^ this.state.x27;
        this.state.x27 = this.state.x76 | this.state.x27;
        this.state.x27 = this.state.x144 ^ this.state.x27;
        this.state.x27 = this.state.x27 | this.state.x46;
        this.state.x144 = this.state.x38 & this.state.x157;
        this.state.x144 = this.state.x139 ^ this.state.x144;
        this.state.x65 = this.state.x38 & this.state.x65;
        this.state.x65 = this.state.x70 ^ this.state.x65;
        this.state.x143 = this.state.x65 ^ this.state.x143;
        this.state.x65 = this.state.x38 & (~ this.state.x139);
        this.state.x65 = this.state.x157 ^ this.state.x65;
        this.state.x148 = this.state.x65 ^ this.state.x148;
        this.state.x166 = this.state.x65 ^ this.state.x166;
        this.state.x166 = this.state.x166 & (~ this.state.x76);
        // x57 is read with its incoming value both here and in the earlier x104 term, since
        // nothing writes x57 before this point; the chain ends in x51.
        this.state.x57 = this.state.x57 | this.state.x38;
        this.state.x57 = this.state.x70 ^ this.state.x57;
        this.state.x57 = this.state.x132 | this.state.x57;
        this.state.x57 = this.state.x90 ^ this.state.x57;
        this.state.x57 = this.state.x56 & this.state.x57;
        this.state.x57 = this.state.x143 ^ this.state.x57;
        this.state.x51 = this.state.x57 ^ this.state.x51;
        // x91 is read inside x57 = x91 ^ (x38 & x30) and only then overwritten with x46 | (x142 ^
        // ((x65 ^ (x54 & ~x57)) & ~x76)).
        this.state.x57 = this.state.x38 & this.state.x30;
        this.state.x57 = this.state.x91 ^ this.state.x57;
        this.state.x91 = this.state.x54 & (~ this.state.x57);
        this.state.x91 = this.state.x65 ^ this.state.x91;
        this.state.x91 = this.state.x91 & (~ this.state.x76);
        this.state.x91 = this.state.x142 ^ this.state.x91;
        this.state.x91 = this.state.x46 | this.state.x91;
        this.state.x57 = this.state.x54 | this.state.x57;
        this.state.x57 = this.state.x138 ^ this.state.x57;
        this.state.x57 = this.state.x76 | this.state.x57;
        this.state.x57 = this.state.x148 ^ this.state.x57;
        this.state.x57 = this.state.x57 & (~ this.state.x46);
        this.state.x148 = this.state.x38 & (~ this.state.x66);
        this.state.x148 = this.state.x54 | this.state.x148;
        this.state.x148 = this.state.x144 ^ this.state.x148;
        this.state.x19 = this.state.x148 ^ this.state.x19;
        this.state.x100 = this.state.x19 ^ this.state.x100;
        this.state.x9 = this.state.x100 ^ this.state.x9;
        // With x9 updated, masks are derived from x9 and x134: x148 and x138 both get x134 & ~x9
        // (kept apart because each is rewritten independently later), x142 gets x9 & ~x134 through
        // x9 ^ (x134 & x9), and x100 gets x9 ^ x134. Example: x9 = 0, x134 = 1 sets x148, x138 and
        // x100 and clears x142.
        this.state.x100 = this.state.x9 ^ this.state.x134;
        this.state.x19 = this.state.x100 & (~ this.state.x63);
        this.state.x148 = this.state.x134 & (~ this.state.x9);
        this.state.x144 = this.state.x148 & this.state.x63;
        this.state.x138 = this.state.x134 & (~ this.state.x9);
        this.state.x142 = this.state.x134 & this.state.x9;
        this.state.x142 = this.state.x9 ^ this.state.x142;
        this.state.x19 = this.state.x142 ^ this.state.x19;
        // This x19 = x89 & ~(x142 ^ (x100 & ~x63)) is not rewritten until the x115 block folds it
        // into x30.
        this.state.x19 = this.state.x89 & (~ this.state.x19);
        // x55 takes x150 ^ (x56 & ~(x146 ^ (x132 | (x126 ^ (x38 & ~x133))))); the masks built from
        // x31, x39 and x63 at the start are then combined with x55 and x47.
        this.state.x133 = this.state.x38 & (~ this.state.x133);
        this.state.x133 = this.state.x126 ^ this.state.x133;
        this.state.x133 = this.state.x132 | this.state.x133;
        this.state.x133 = this.state.x146 ^ this.state.x133;
        this.state.x133 = this.state.x56 & (~ this.state.x133);
        this.state.x133 = this.state.x150 ^ this.state.x133;
        this.state.x55 = this.state.x133 ^ this.state.x55;
        this.state.x140 = this.state.x140 & this.state.x55;
        this.state.x140 = this.state.x153 ^ this.state.x140;
        this.state.x140 = this.state.x47 & (~ this.state.x140);
        this.state.x179 = this.state.x55 | this.state.x179;
        this.state.x179 = this.state.x153 ^ this.state.x179;
        this.state.x85 = this.state.x179 ^ this.state.x85;
        this.state.x58 = this.state.x58 & (~ this.state.x55);
        this.state.x58 = this.state.x147 ^ this.state.x58;
        this.state.x58 = this.state.x47 & this.state.x58;
        this.state.x179 = this.state.x180 & this.state.x55;
        this.state.x179 = this.state.x160 ^ this.state.x179;
        this.state.x140 = this.state.x179 ^ this.state.x140;
        this.state.x140 = this.state.x89 & (~ this.state.x140);
        this.state.x140 = this.state.x85 ^ this.state.x140;
        // x86 is updated only here; it later masks the second level of the x24-gated terms.
        this.state.x86 = this.state.x140 ^ this.state.x86;
        this.state.x140 = this.state.x55 & this.state.x147;
        this.state.x140 = this.state.x63 ^ this.state.x140;
        this.state.x187 = this.state.x55 & (~ this.state.x187);
        this.state.x187 = this.state.x8 ^ this.state.x187;
        this.state.x187 = this.state.x47 & (~ this.state.x187);
        this.state.x184 = this.state.x184 & this.state.x55;
        this.state.x184 = this.state.x182 ^ this.state.x184;
        this.state.x184 = this.state.x47 & (~ this.state.x184);
        this.state.x184 = this.state.x140 ^ this.state.x184;
        this.state.x140 = this.state.x183 & this.state.x55;
        this.state.x140 = this.state.x185 ^ this.state.x140;
        this.state.x140 = this.state.x47 & this.state.x140;
        this.state.x185 = this.state.x55 | this.state.x63;
        this.state.x185 = this.state.x95 ^ this.state.x185;
        this.state.x182 = this.state.x55 & (~ this.state.x95);
        this.state.x182 = this.state.x155 ^ this.state.x182;
        this.state.x182 = this.state.x47 & this.state.x182;
        this.state.x182 = this.state.x185 ^ this.state.x182;
        this.state.x186 = this.state.x186 & (~ this.state.x55);
        this.state.x186 = this.state.x147 ^ this.state.x186;
        this.state.x180 = this.state.x55 & (~ this.state.x180);
        this.state.x180 = this.state.x63 ^ this.state.x180;
        // x187 = x56 ^ x182 ^ (x89 & ~(x180 ^ (x47 & ~(x8 ^ (x55 & ~x187))))), where x187 entered
        // as x184 ^ x39. x56 is read in its incoming form, as it is not written until after x117
        // is updated.
        this.state.x187 = this.state.x180 ^ this.state.x187;
        this.state.x187 = this.state.x89 & (~ this.state.x187);
        this.state.x187 = this.state.x182 ^ this.state.x187;
        this.state.x187 = this.state.x187 ^ this.state.x56;
        this.state.x178 = this.state.x55 & (~ this.state.x178);
        this.state.x178 = this.state.x95 ^ this.state.x178;
        this.state.x58 = this.state.x178 ^ this.state.x58;
        this.state.x18 = this.state.x18 & this.state.x55;
        this.state.x18 = this.state.x48 ^ this.state.x18;
        this.state.x140 = this.state.x18 ^ this.state.x140;
        this.state.x140 = this.state.x89 & (~ this.state.x140);
        this.state.x140 = this.state.x184 ^ this.state.x140;
        // x10 takes x184 ^ (x89 & ~(x140 ^ x18)), with x18 = x48 ^ (x18 & x55).
        this.state.x10 = this.state.x140 ^ this.state.x10;
        this.state.x183 = this.state.x183 & this.state.x55;
        this.state.x183 = this.state.x181 ^ this.state.x183;
        this.state.x183 = this.state.x47 & (~ this.state.x183);
        this.state.x183 = this.state.x186 ^ this.state.x183;
        this.state.x183 = this.state.x89 & this.state.x183;
        this.state.x183 = this.state.x58 ^ this.state.x183;
        // The only update of x124; the gates near the end of the method (x74, x148, x64, x68,
        // x174) see this new value, so moving this statement would change all of them.
        this.state.x124 = this.state.x183 ^ this.state.x124;
        this.state.x96 = this.state.x38 & (~ this.state.x96);
        this.state.x96 = this.state.x68 ^ this.state.x96;
        this.state.x96 = this.state.x96 & (~ this.state.x132);
        this.state.x68 = this.state.x38 & (~ this.state.x30);
        this.state.x68 = this.state.x139 ^ this.state.x68;
        this.state.x68 = this.state.x68 & this.state.x54;
        this.state.x68 = this.state.x131 ^ this.state.x68;
        this.state.x131 = this.state.x38 & (~ this.state.x164);
        this.state.x131 = this.state.x125 ^ this.state.x131;
        this.state.x104 = this.state.x131 ^ this.state.x104;
        this.state.x166 = this.state.x104 ^ this.state.x166;
        this.state.x57 = this.state.x166 ^ this.state.x57;
        // x129 takes x57 ^ x166 ^ x104, with x104 = x131 ^ (x54 | x3). The earlier x0 narrowing
        // used the incoming x129, while the x117-based gates further down use this new one.
        this.state.x129 = this.state.x57 ^ this.state.x129;
        this.state.x125 = this.state.x38 & this.state.x125;
        this.state.x125 = this.state.x30 ^ this.state.x125;
        this.state.x125 = this.state.x54 | this.state.x125;
        this.state.x125 = this.state.x3 ^ this.state.x125;
        this.state.x125 = this.state.x125 & (~ this.state.x76);
        this.state.x125 = this.state.x68 ^ this.state.x125;
        this.state.x91 = this.state.x125 ^ this.state.x91;
        // x121 takes x91 ^ x68 ^ (~x76 & (x3 ^ (x54 | (x30 ^ (x38 & x125))))); x121 | x33 and x154
        // & ~x121 are then stored in x91 and x125.
        this.state.x121 = this.state.x91 ^ this.state.x121;
        this.state.x91 = this.state.x121 | this.state.x33;
        this.state.x125 = this.state.x154 & (~ this.state.x121);
        this.state.x66 = this.state.x38 & (~ this.state.x66);
        this.state.x66 = this.state.x127 ^ this.state.x66;
        this.state.x128 = this.state.x66 ^ this.state.x128;
        this.state.x128 = this.state.x76 | this.state.x128;
        this.state.x128 = this.state.x111 ^ this.state.x128;
        this.state.x27 = this.state.x128 ^ this.state.x27;
        // x61 takes x27 ^ x111 ^ (x76 | (x128 ^ x127 ^ (x38 & ~x66))), where x128 is the
        // x54-widened value and x111 the x131 accumulator; x61 then joins x7 and x37 as a
        // selector.
        this.state.x61 = this.state.x27 ^ this.state.x61;
        // The block below recombines x61 with x7, x37, x31 and x15 into many masks. x61 & x7 is
        // recomputed into separate fields (x128, x66, x48, x185) because those copies are later
        // changed independently. Example: x61 = 1, x7 = 0 gives x61 & ~x7 = 1 in both x27 and the
        // x57 seed.
        this.state.x27 = this.state.x61 & (~ this.state.x7);
        this.state.x128 = this.state.x61 & this.state.x7;
        this.state.x128 = this.state.x37 ^ this.state.x128;
        this.state.x111 = this.state.x61 & this.state.x137;
        this.state.x66 = this.state.x61 & this.state.x7;
        this.state.x66 = this.state.x141 ^ this.state.x66;
        this.state.x127 = this.state.x31 & (~ this.state.x61);
        this.state.x68 = this.state.x61 & (~ this.state.x15);
        this.state.x3 = this.state.x61 & this.state.x78;
        this.state.x3 = this.state.x137 ^ this.state.x3;
        this.state.x57 = this.state.x61 & (~ this.state.x7);
        this.state.x57 = this.state.x137 ^ this.state.x57;
        this.state.x166 = this.state.x61 & (~ this.state.x37);
        this.state.x166 = this.state.x141 ^ this.state.x166;
        this.state.x104 = this.state.x52 ^ this.state.x61;
        this.state.x131 = this.state.x61 | this.state.x31;
        // x131 & ~x31 with x131 = x61 | x31 reduces to x61 & ~x31; likewise x181 = x31 & ~(x61 &
        // x31) reduces to x31 & ~x61, the value x127 received above. With x61 = 1, x31 = 1 both
        // are 0.
        this.state.x139 = this.state.x131 & (~ this.state.x31);
        this.state.x183 = this.state.x15 | this.state.x131;
        this.state.x58 = this.state.x131 & (~ this.state.x15);
        this.state.x186 = this.state.x61 & this.state.x31;
        this.state.x181 = this.state.x31 & (~ this.state.x186);
        this.state.x140 = this.state.x181 & (~ this.state.x15);
        this.state.x184 = this.state.x15 | this.state.x181;
        this.state.x18 = this.state.x141 ^ this.state.x61;
        this.state.x48 = this.state.x61 & this.state.x7;
        this.state.x178 = this.state.x61 ^ this.state.x31;
        this.state.x95 = this.state.x61 & (~ this.state.x137);
        this.state.x95 = this.state.x7 ^ this.state.x95;
        this.state.x52 = this.state.x61 & (~ this.state.x52);
        this.state.x52 = this.state.x37 ^ this.state.x52;
        this.state.x182 = this.state.x61 & this.state.x78;
        this.state.x182 = this.state.x7 ^ this.state.x182;
        this.state.x180 = this.state.x61 & (~ this.state.x31);
        this.state.x180 = this.state.x180 & (~ this.state.x15);
        this.state.x147 = this.state.x61 & this.state.x165;
        this.state.x147 = this.state.x137 ^ this.state.x147;
        this.state.x185 = this.state.x61 & this.state.x7;
        this.state.x185 = this.state.x137 ^ this.state.x185;
        // x137 (x7 & x37) has had its last read in this group, so it is recycled as x113 ^ (x38 &
        // ~x30) on the way to x29.
        this.state.x137 = this.state.x38 & (~ this.state.x30);
        this.state.x137 = this.state.x113 ^ this.state.x137;
        this.state.x96 = this.state.x137 ^ this.state.x96;
        this.state.x17 = this.state.x96 ^ this.state.x17;
        // x29 takes x17 ^ x96 ^ x137, where x17 = x56 & ((x38 & x126) ^ (x132 | x68 | x38)) and
        // x96 = (x68 ^ (x38 & ~x96)) & ~x132.
        this.state.x29 = this.state.x17 ^ this.state.x29;
        this.state.x17 = this.state.x29 & (~ this.state.x7);
        this.state.x17 = this.state.x128 ^ this.state.x17;
        this.state.x182 = this.state.x182 & (~ this.state.x29);
        this.state.x182 = this.state.x18 ^ this.state.x182;
        this.state.x18 = this.state.x111 & (~ this.state.x29);
        this.state.x18 = this.state.x37 ^ this.state.x18;
        // Many terms below end in & ~x53 or sit under x45 & ~(...): a bit with x53 = 1 clears the
        // inner term, and a bit with x45 = 0 clears the outer one. Neither x53 nor x45 is written
        // in this method.
        this.state.x18 = this.state.x18 & (~ this.state.x53);
        this.state.x147 = this.state.x147 & (~ this.state.x29);
        this.state.x147 = this.state.x48 ^ this.state.x147;
        this.state.x141 = this.state.x141 | this.state.x29;
        this.state.x141 = this.state.x66 ^ this.state.x141;
        this.state.x141 = this.state.x141 & (~ this.state.x53);
        this.state.x66 = this.state.x185 & (~ this.state.x29);
        this.state.x66 = this.state.x78 ^ this.state.x66;
        this.state.x66 = this.state.x66 & (~ this.state.x53);
        this.state.x78 = this.state.x165 & (~ this.state.x29);
        this.state.x78 = this.state.x185 ^ this.state.x78;
        this.state.x78 = this.state.x78 & (~ this.state.x53);
        this.state.x78 = this.state.x147 ^ this.state.x78;
        this.state.x78 = this.state.x45 & (~ this.state.x78);
        this.state.x147 = this.state.x29 & (~ this.state.x7);
        this.state.x147 = this.state.x165 ^ this.state.x147;
        this.state.x165 = this.state.x3 & (~ this.state.x29);
        this.state.x165 = this.state.x52 ^ this.state.x165;
        this.state.x66 = this.state.x165 ^ this.state.x66;
        this.state.x66 = this.state.x45 & (~ this.state.x66);
        this.state.x165 = this.state.x21 & (~ this.state.x29);
        this.state.x52 = this.state.x29 | this.state.x104;
        this.state.x52 = this.state.x52 & (~ this.state.x53);
        this.state.x166 = this.state.x166 | this.state.x29;
        this.state.x166 = this.state.x57 ^ this.state.x166;
        this.state.x166 = this.state.x53 | this.state.x166;
        this.state.x166 = this.state.x17 ^ this.state.x166;
        this.state.x78 = this.state.x166 ^ this.state.x78;
        this.state.x2 = this.state.x78 ^ this.state.x2;
        this.state.x78 = this.state.x29 & this.state.x27;
        this.state.x78 = this.state.x78 & (~ this.state.x53);
        this.state.x78 = this.state.x147 ^ this.state.x78;
        this.state.x78 = this.state.x45 & (~ this.state.x78);
        this.state.x147 = this.state.x95 & (~ this.state.x29);
        this.state.x147 = this.state.x128 ^ this.state.x147;
        this.state.x52 = this.state.x147 ^ this.state.x52;
        this.state.x66 = this.state.x52 ^ this.state.x66;
        // x159 takes x128 ^ (x95 & ~x29) ^ ((x29 | x104) & ~x53) ^ x66, where x66 is the
        // x45-masked combination of x52, x3, x78 and x185 built above.
        this.state.x159 = this.state.x66 ^ this.state.x159;
        this.state.x111 = this.state.x29 & (~ this.state.x111);
        this.state.x111 = this.state.x95 ^ this.state.x111;
        this.state.x18 = this.state.x111 ^ this.state.x18;
        this.state.x104 = this.state.x29 & (~ this.state.x104);
        this.state.x104 = this.state.x128 ^ this.state.x104;
        this.state.x141 = this.state.x104 ^ this.state.x141;
        this.state.x141 = this.state.x45 & (~ this.state.x141);
        this.state.x141 = this.state.x18 ^ this.state.x141;
        // x4 takes x18 ^ (x45 & ~(x141 ^ x104)), with x104 = x128 ^ (x29 & ~x104).
        this.state.x4 = this.state.x141 ^ this.state.x4;
        this.state.x27 = this.state.x29 & this.state.x27;
        this.state.x27 = this.state.x3 ^ this.state.x27;
        this.state.x27 = this.state.x53 | this.state.x27;
        this.state.x27 = this.state.x182 ^ this.state.x27;
        this.state.x78 = this.state.x27 ^ this.state.x78;
        // x22 takes x78 ^ x182 ^ (x53 | (x3 ^ (x29 & x27))), with x27 = x61 & ~x7.
        this.state.x22 = this.state.x78 ^ this.state.x22;
        // x187 and x22 are both final, and their bits are split: x78 = x187 | x22, x27 = x187 ^
        // x22, x182 = x187 & ~x22, x141 = x22 & ~x187, x104 = x22 & x187. x3 = x182 | x22 and x18
        // = x22 & ~x141 reduce to x78 and x104. Example: x187 = 1, x22 = 0 sets x78, x27, x182 and
        // x3 only.
        this.state.x78 = this.state.x187 | this.state.x22;
        this.state.x27 = this.state.x187 ^ this.state.x22;
        this.state.x182 = this.state.x187 & (~ this.state.x22);
        this.state.x3 = this.state.x182 | this.state.x22;
        this.state.x141 = this.state.x22 & (~ this.state.x187);
        this.state.x18 = this.state.x22 & (~ this.state.x141);
        this.state.x104 = this.state.x22 & this.state.x187;
        // x44 takes x102 ^ x94 ^ (x117 & ~(x71 ^ x0 ^ x114)), still with the incoming x117; x44
        // then seeds masks with x132, x122, x56 and x36.
        this.state.x71 = this.state.x0 ^ this.state.x71;
        this.state.x114 = this.state.x71 ^ this.state.x114;
        this.state.x114 = this.state.x117 & (~ this.state.x114);
        this.state.x114 = this.state.x94 ^ this.state.x114;
        this.state.x102 = this.state.x114 ^ this.state.x102;
        this.state.x44 = this.state.x102 ^ this.state.x44;
        this.state.x102 = this.state.x44 & (~ this.state.x132);
        this.state.x114 = this.state.x102 & (~ this.state.x122);
        this.state.x102 = this.state.x102 & (~ this.state.x122);
        this.state.x94 = this.state.x132 | this.state.x44;
        // (x122 | x94) ^ x94 equals x122 & ~x94: x122 = 1, x94 = 0 gives 1 ^ 0 = 1, and x94 = 1
        // gives 1 ^ 1 = 0. The same identity turns (x122 | x111) ^ x111 into x122 & ~x111 further
        // down.
        this.state.x71 = this.state.x122 | this.state.x94;
        this.state.x71 = this.state.x94 ^ this.state.x71;
        this.state.x82 = this.state.x71 ^ this.state.x82;
        this.state.x82 = this.state.x36 | this.state.x82;
        this.state.x71 = this.state.x94 & (~ this.state.x132);
        this.state.x71 = this.state.x122 | this.state.x71;
        this.state.x102 = this.state.x94 ^ this.state.x102;
        this.state.x102 = this.state.x56 & (~ this.state.x102);
        this.state.x102 = this.state.x132 ^ this.state.x102;
        this.state.x162 = this.state.x102 ^ this.state.x162;
        this.state.x162 = this.state.x108 | this.state.x162;
        this.state.x102 = this.state.x132 & (~ this.state.x44);
        this.state.x99 = this.state.x102 ^ this.state.x99;
        this.state.x99 = this.state.x56 & this.state.x99;
        this.state.x82 = this.state.x99 ^ this.state.x82;
        this.state.x82 = this.state.x82 & (~ this.state.x108);
        this.state.x99 = this.state.x102 & (~ this.state.x122);
        this.state.x99 = this.state.x99 & (~ this.state.x56);
        this.state.x99 = this.state.x36 | this.state.x99;
        this.state.x102 = this.state.x102 & (~ this.state.x122);
        this.state.x102 = this.state.x94 ^ this.state.x102;
        this.state.x101 = this.state.x102 ^ this.state.x101;
        this.state.x101 = this.state.x36 | this.state.x101;
        // x0 had its last read in the x71 refresh above, so it can be recycled as x94 ^ (x122 |
        // (x44 ^ x132)).
        this.state.x102 = this.state.x44 ^ this.state.x132;
        this.state.x0 = this.state.x122 | this.state.x102;
        this.state.x0 = this.state.x94 ^ this.state.x0;
        this.state.x128 = this.state.x56 & (~ this.state.x0);
        this.state.x114 = this.state.x102 ^ this.state.x114;
        this.state.x114 = this.state.x56 | this.state.x114;
        // x111 = x44 & x132 seeds three terms ORed with x36 (x72, x95, x163), each using the
        // incoming value of its own field; for a bit with x36 = 1 all three are forced to 1.
        this.state.x111 = this.state.x44 & this.state.x132;
        this.state.x72 = this.state.x111 ^ this.state.x72;
        this.state.x72 = this.state.x36 | this.state.x72;
        this.state.x95 = this.state.x111 & (~ this.state.x122);
        this.state.x95 = this.state.x94 ^ this.state.x95;
        this.state.x95 = this.state.x36 | this.state.x95;
        this.state.x66 = this.state.x122 | this.state.x111;
        this.state.x66 = this.state.x111 ^ this.state.x66;
        this.state.x163 = this.state.x66 ^ this.state.x163;
        this.state.x163 = this.state.x36 | this.state.x163;
        this.state.x66 = this.state.x111 & this.state.x56;
        this.state.x52 = this.state.x122 | this.state.x111;
        this.state.x52 = this.state.x102 ^ this.state.x52;
        this.state.x66 = this.state.x52 ^ this.state.x66;
        this.state.x99 = this.state.x66 ^ this.state.x99;
        this.state.x66 = this.state.x132 & (~ this.state.x111);
        this.state.x52 = this.state.x122 | this.state.x66;
        this.state.x52 = this.state.x56 & (~ this.state.x52);
        this.state.x147 = this.state.x122 | this.state.x66;
        this.state.x147 = this.state.x94 ^ this.state.x147;
        this.state.x52 = this.state.x147 ^ this.state.x52;
        this.state.x95 = this.state.x52 ^ this.state.x95;
        this.state.x95 = this.state.x95 & (~ this.state.x108);
        // x71 = x66 ^ (x122 | (x44 & ~x132)); x23 then takes x162 ^ x72 ^ x156 ^ x71, all four
        // from the x44 block.
        this.state.x71 = this.state.x66 ^ this.state.x71;
        this.state.x156 = this.state.x71 ^ this.state.x156;
        this.state.x72 = this.state.x156 ^ this.state.x72;
        this.state.x162 = this.state.x72 ^ this.state.x162;
        this.state.x23 = this.state.x162 ^ this.state.x23;
        // The new x23 is combined with masks left by the x61 block (x139 = x61 & ~x31, x186 = x61
        // & x31, x131 = x61 | x31, x178 = x61 ^ x31, x127 = x31 & ~x61) and gated by x15, x7 and
        // x39, producing the updates of x32, x50 and x54.
        this.state.x162 = this.state.x139 ^ this.state.x23;
        this.state.x72 = this.state.x15 | this.state.x162;
        this.state.x156 = this.state.x162 & this.state.x15;
        this.state.x156 = this.state.x162 ^ this.state.x156;
        this.state.x156 = this.state.x7 & (~ this.state.x156);
        this.state.x162 = this.state.x23 & (~ this.state.x186);
        this.state.x162 = this.state.x131 ^ this.state.x162;
        this.state.x68 = this.state.x162 ^ this.state.x68;
        this.state.x68 = this.state.x7 & (~ this.state.x68);
        this.state.x66 = this.state.x23 & this.state.x178;
        this.state.x66 = this.state.x131 ^ this.state.x66;
        this.state.x66 = this.state.x15 | this.state.x66;
        this.state.x52 = this.state.x23 & (~ this.state.x131);
        this.state.x52 = this.state.x127 ^ this.state.x52;
        this.state.x72 = this.state.x52 ^ this.state.x72;
        this.state.x72 = this.state.x7 & (~ this.state.x72);
        this.state.x52 = this.state.x23 & this.state.x61;
        this.state.x66 = this.state.x52 ^ this.state.x66;
        this.state.x72 = this.state.x66 ^ this.state.x72;
        this.state.x72 = this.state.x39 & this.state.x72;
        this.state.x66 = this.state.x23 & (~ this.state.x186);
        this.state.x66 = this.state.x127 ^ this.state.x66;
        this.state.x180 = this.state.x66 ^ this.state.x180;
        this.state.x68 = this.state.x180 ^ this.state.x68;
        this.state.x68 = this.state.x39 & this.state.x68;
        this.state.x180 = this.state.x23 & this.state.x61;
        this.state.x180 = this.state.x31 ^ this.state.x180;
        this.state.x140 = this.state.x180 ^ this.state.x140;
        this.state.x140 = this.state.x7 & this.state.x140;
        this.state.x180 = this.state.x23 & (~ this.state.x131);
        this.state.x180 = this.state.x139 ^ this.state.x180;
        this.state.x140 = this.state.x180 ^ this.state.x140;
        this.state.x140 = this.state.x39 & (~ this.state.x140);
        this.state.x178 = this.state.x23 & (~ this.state.x178);
        this.state.x178 = this.state.x186 ^ this.state.x178;
        this.state.x58 = this.state.x178 ^ this.state.x58;
        this.state.x178 = this.state.x23 & this.state.x131;
        this.state.x178 = this.state.x181 ^ this.state.x178;
        this.state.x184 = this.state.x178 ^ this.state.x184;
        this.state.x184 = this.state.x7 & this.state.x184;
        // x83 still holds x15 | x31 from the opening statements; chaining x83, x81 and x140 leaves
        // x140 = x140 ^ x81 ^ x83 ^ x178 ^ x122, with x81 = x7 & ~(x31 & x15).
        this.state.x83 = this.state.x178 ^ this.state.x83;
        this.state.x81 = this.state.x83 ^ this.state.x81;
        this.state.x140 = this.state.x81 ^ this.state.x140;
        this.state.x140 = this.state.x140 ^ this.state.x122;
        this.state.x81 = this.state.x23 & this.state.x61;
        this.state.x81 = this.state.x61 ^ this.state.x81;
        this.state.x81 = this.state.x81 & this.state.x15;
        this.state.x81 = this.state.x7 & (~ this.state.x81);
        this.state.x81 = this.state.x58 ^ this.state.x81;
        this.state.x58 = this.state.x23 & (~ this.state.x131);
        this.state.x58 = this.state.x131 ^ this.state.x58;
        this.state.x183 = this.state.x58 ^ this.state.x183;
        this.state.x183 = this.state.x7 & this.state.x183;
        this.state.x183 = this.state.x39 & (~ this.state.x183);
        this.state.x183 = this.state.x81 ^ this.state.x183;
        // The only update of x32, placed after its earlier read as a mask on x120.
        this.state.x32 = this.state.x183 ^ this.state.x32;
        // Splits x32 and x159: x183, x81 and x58 all get x32 & ~x159, x131 = (x159 | x32) ^ x32
        // reduces to x159 & ~x32, and x83 = x159 | x32. Example: x32 = 1, x159 = 0 sets x183, x81,
        // x58 and x83 and clears x131.
        this.state.x183 = this.state.x32 & (~ this.state.x159);
        this.state.x81 = this.state.x32 & (~ this.state.x159);
        this.state.x58 = this.state.x32 & (~ this.state.x159);
        this.state.x131 = this.state.x159 | this.state.x32;
        this.state.x131 = this.state.x32 ^ this.state.x131;
        this.state.x83 = this.state.x159 | this.state.x32;
        this.state.x178 = this.state.x23 & (~ this.state.x61);
        this.state.x178 = this.state.x139 ^ this.state.x178;
        this.state.x139 = this.state.x178 ^ this.state.x15;
        this.state.x184 = this.state.x139 ^ this.state.x184;
        this.state.x68 = this.state.x184 ^ this.state.x68;
        this.state.x50 = this.state.x68 ^ this.state.x50;
        // With x50 and x4 final, their bits are split: x68 = x4 | x50, x184 = x4 & x50, x139 = x4
        // ^ x50, x181 = x4 & ~x50, x180 = x50 & ~x4; x186 = x4 & ~x181 and x66 = x4 | x180 reduce
        // to x4 & x50 and x4 | x50. Several of these are read again around x74 and in the final
        // x26 block.
        this.state.x68 = this.state.x4 | this.state.x50;
        this.state.x184 = this.state.x50 & this.state.x4;
        this.state.x139 = this.state.x50 ^ this.state.x4;
        this.state.x181 = this.state.x4 & (~ this.state.x50);
        this.state.x186 = this.state.x4 & (~ this.state.x181);
        this.state.x180 = this.state.x50 & (~ this.state.x4);
        this.state.x66 = this.state.x4 | this.state.x180;
        // x54 takes x72 ^ x156 ^ x162 ^ (x15 | x178); this is its only update, and it comes after
        // all its reads in this method.
        this.state.x178 = this.state.x15 | this.state.x178;
        this.state.x178 = this.state.x162 ^ this.state.x178;
        this.state.x156 = this.state.x178 ^ this.state.x156;
        this.state.x72 = this.state.x156 ^ this.state.x72;
        this.state.x54 = this.state.x72 ^ this.state.x54;
        // x117 is updated once: x117 ^= x99 ^ (x108 | (x163 ^ (x56 | x111))). All earlier gates on
        // x117 used the incoming value.
        this.state.x71 = this.state.x56 | this.state.x71;
        this.state.x71 = this.state.x0 ^ this.state.x71;
        this.state.x71 = this.state.x71 & (~ this.state.x36);
        this.state.x111 = this.state.x56 | this.state.x111;
        this.state.x163 = this.state.x111 ^ this.state.x163;
        this.state.x163 = this.state.x108 | this.state.x163;
        this.state.x163 = this.state.x99 ^ this.state.x163;
        this.state.x117 = this.state.x163 ^ this.state.x117;
        // The new x117 is crossed with x134, x11, x161 and x41: x163 = x117 & ~x134, x158 and x94
        // both end as x134 & ~x117, x57 = x134 & x117, x96 = x117 & ~x134, x130 = x134 | x117, and
        // x130 & ~x11 is copied into x52, x147 and x17 for separate follow-ups.
        this.state.x163 = this.state.x117 & (~ this.state.x134);
        this.state.x99 = this.state.x163 & (~ this.state.x11);
        this.state.x99 = this.state.x117 ^ this.state.x99;
        this.state.x111 = this.state.x161 | this.state.x99;
        this.state.x111 = this.state.x117 ^ this.state.x111;
        this.state.x111 = this.state.x41 | this.state.x111;
        // First write to x56, so all earlier reads of x56 (in the x38, x55 and x44 blocks) saw its
        // incoming value; x56 and x0 both get x163 & ~x161 and then diverge.
        this.state.x56 = this.state.x163 & (~ this.state.x161);
        this.state.x0 = this.state.x163 & (~ this.state.x161);
        this.state.x158 = this.state.x117 & (~ this.state.x158);
        this.state.x158 = this.state.x1 ^ this.state.x158;
        this.state.x1 = this.state.x129 & this.state.x158;
        this.state.x72 = this.state.x117 | this.state.x67;
        this.state.x72 = this.state.x72 & (~ this.state.x129);
        this.state.x72 = this.state.x158 ^ this.state.x72;
        this.state.x158 = this.state.x134 & (~ this.state.x117);
        this.state.x156 = this.state.x158 & (~ this.state.x11);
        this.state.x178 = this.state.x156 & (~ this.state.x161);
        this.state.x156 = this.state.x161 | this.state.x156;
        this.state.x130 = this.state.x117 | this.state.x130;
        this.state.x130 = this.state.x64 ^ this.state.x130;
        this.state.x1 = this.state.x130 ^ this.state.x1;
        this.state.x130 = this.state.x134 | this.state.x117;
        this.state.x162 = this.state.x11 | this.state.x130;
        this.state.x127 = this.state.x161 | this.state.x130;
        this.state.x127 = this.state.x130 ^ this.state.x127;
        this.state.x52 = this.state.x130 & (~ this.state.x11);
        this.state.x52 = this.state.x134 ^ this.state.x52;
        this.state.x0 = this.state.x52 ^ this.state.x0;
        this.state.x0 = this.state.x41 | this.state.x0;
        this.state.x52 = this.state.x130 & (~ this.state.x11);
        this.state.x147 = this.state.x130 & (~ this.state.x11);
        this.state.x94 = this.state.x130 & (~ this.state.x117);
        this.state.x166 = this.state.x11 | this.state.x94;
        this.state.x166 = this.state.x163 ^ this.state.x166;
        this.state.x17 = this.state.x130 & (~ this.state.x11);
        this.state.x17 = this.state.x161 | this.state.x17;
        this.state.x168 = this.state.x117 & this.state.x168;
        this.state.x168 = this.state.x129 & (~ this.state.x168);
        this.state.x57 = this.state.x134 & this.state.x117;
        this.state.x185 = this.state.x57 & (~ this.state.x11);
        this.state.x185 = this.state.x117 ^ this.state.x185;
        this.state.x48 = this.state.x161 | this.state.x185;
        this.state.x185 = this.state.x185 & this.state.x161;
        this.state.x185 = this.state.x117 ^ this.state.x185;
        this.state.x185 = this.state.x41 | this.state.x185;
        this.state.x96 = this.state.x117 & (~ this.state.x57);
        this.state.x137 = this.state.x11 | this.state.x96;
        this.state.x137 = this.state.x130 ^ this.state.x137;
        this.state.x156 = this.state.x137 ^ this.state.x156;
        this.state.x111 = this.state.x156 ^ this.state.x111;
        this.state.x147 = this.state.x96 ^ this.state.x147;
        // x73 still holds x161 | x134; it becomes x112 & ~(x127 ^ ((x147 ^ x73) & ~x41)), with
        // x147 = x96 ^ (x130 & ~x11).
        this.state.x73 = this.state.x147 ^ this.state.x73;
        this.state.x73 = this.state.x73 & (~ this.state.x41);
        this.state.x73 = this.state.x127 ^ this.state.x73;
        this.state.x73 = this.state.x112 & (~ this.state.x73);
        this.state.x178 = this.state.x57 ^ this.state.x178;
        this.state.x127 = this.state.x57 & (~ this.state.x11);
        this.state.x127 = this.state.x158 ^ this.state.x127;
        this.state.x158 = this.state.x11 | this.state.x117;
        this.state.x158 = this.state.x130 ^ this.state.x158;
        this.state.x158 = this.state.x161 & (~ this.state.x158);
        this.state.x158 = this.state.x117 ^ this.state.x158;
        this.state.x158 = this.state.x158 & (~ this.state.x41);
        this.state.x6 = this.state.x6 & (~ this.state.x117);
        this.state.x74 = this.state.x117 & this.state.x74;
        this.state.x74 = this.state.x98 ^ this.state.x74;
        this.state.x74 = this.state.x129 & this.state.x74;
        this.state.x74 = this.state.x176 ^ this.state.x74;
        this.state.x74 = this.state.x161 | this.state.x74;
        this.state.x74 = this.state.x1 ^ this.state.x74;
        // Second update of x42. x176 and x98 are read here before being recycled as x134 ^ x117
        // and its x11-masked form.
        this.state.x42 = this.state.x74 ^ this.state.x42;
        // x74 = x124 | (x50 ^ (x42 & ~x186)) and x1 = x42 & ~x180 use the new x42 and x124 with
        // the x4 / x50 masks; both are finished in the last two statements of the method.
        this.state.x74 = this.state.x42 & (~ this.state.x186);
        this.state.x74 = this.state.x50 ^ this.state.x74;
        this.state.x74 = this.state.x124 | this.state.x74;
        this.state.x1 = this.state.x42 & (~ this.state.x180);
        this.state.x176 = this.state.x134 ^ this.state.x117;
        this.state.x98 = this.state.x176 & (~ this.state.x11);
        this.state.x98 = this.state.x57 ^ this.state.x98;
        this.state.x48 = this.state.x98 ^ this.state.x48;
        this.state.x185 = this.state.x48 ^ this.state.x185;
        this.state.x162 = this.state.x176 ^ this.state.x162;
        this.state.x17 = this.state.x162 ^ this.state.x17;
        this.state.x0 = this.state.x17 ^ this.state.x0;
        this.state.x73 = this.state.x0 ^ this.state.x73;
        this.state.x14 = this.state.x73 ^ this.state.x14;
        // x14 is crossed with the x187 / x22 masks; for example x187 ^ (x14 & x187) reduces to
        // x187 & ~x14, and x0 = x78 ^ x14. x3 and x104 are each read before being overwritten
        // within this block, so its order must be kept.
        this.state.x73 = this.state.x14 & this.state.x187;
        this.state.x73 = this.state.x187 ^ this.state.x73;
        this.state.x0 = this.state.x78 ^ this.state.x14;
        this.state.x17 = this.state.x14 & this.state.x187;
        this.state.x17 = this.state.x22 ^ this.state.x17;
        this.state.x162 = this.state.x14 & this.state.x141;
        this.state.x48 = this.state.x14 & (~ this.state.x187);
        this.state.x48 = this.state.x187 ^ this.state.x48;
        this.state.x98 = this.state.x14 & this.state.x22;
        this.state.x98 = this.state.x141 ^ this.state.x98;
        this.state.x57 = this.state.x14 & this.state.x182;
        this.state.x57 = this.state.x3 ^ this.state.x57;
        this.state.x3 = this.state.x14 & this.state.x3;
        this.state.x3 = this.state.x104 ^ this.state.x3;
        this.state.x130 = this.state.x14 & (~ this.state.x27);
        this.state.x130 = this.state.x141 ^ this.state.x130;
        this.state.x147 = this.state.x14 & (~ this.state.x187);
        this.state.x147 = this.state.x22 ^ this.state.x147;
        this.state.x96 = this.state.x14 & (~ this.state.x187);
        this.state.x96 = this.state.x182 ^ this.state.x96;
        this.state.x156 = this.state.x14 & this.state.x27;
        this.state.x156 = this.state.x27 ^ this.state.x156;
        this.state.x137 = this.state.x14 & (~ this.state.x78);
        this.state.x137 = this.state.x104 ^ this.state.x137;
        this.state.x104 = this.state.x14 & this.state.x187;
        this.state.x104 = this.state.x182 ^ this.state.x104;
        this.state.x182 = this.state.x176 & (~ this.state.x11);
        this.state.x182 = this.state.x163 ^ this.state.x182;
        this.state.x56 = this.state.x182 ^ this.state.x56;
        this.state.x56 = this.state.x56 & (~ this.state.x41);
        this.state.x56 = this.state.x112 & (~ this.state.x56);
        this.state.x182 = this.state.x161 | this.state.x176;
        this.state.x182 = this.state.x99 ^ this.state.x182;
        this.state.x182 = this.state.x182 & (~ this.state.x41);
        this.state.x182 = this.state.x178 ^ this.state.x182;
        this.state.x182 = this.state.x112 & this.state.x182;
        this.state.x182 = this.state.x111 ^ this.state.x182;
        this.state.x105 = this.state.x182 ^ this.state.x105;
        this.state.x52 = this.state.x176 ^ this.state.x52;
        this.state.x52 = this.state.x161 | this.state.x52;
        this.state.x52 = this.state.x166 ^ this.state.x52;
        this.state.x158 = this.state.x52 ^ this.state.x158;
        this.state.x56 = this.state.x158 ^ this.state.x56;
        // x36 takes x56 ^ x158 ^ x52, with x52 = x166 ^ (x161 | (x176 ^ (x130 & ~x11))); this is
        // its only update, after all its uses as an OR mask in the x44 block.
        this.state.x36 = this.state.x56 ^ this.state.x36;
        this.state.x172 = this.state.x172 & (~ this.state.x117);
        this.state.x93 = this.state.x117 & this.state.x93;
        this.state.x93 = this.state.x129 & this.state.x93;
        this.state.x119 = this.state.x117 & (~ this.state.x119);
        this.state.x119 = this.state.x177 ^ this.state.x119;
        this.state.x119 = this.state.x129 & this.state.x119;
        this.state.x119 = this.state.x6 ^ this.state.x119;
        this.state.x119 = this.state.x161 | this.state.x119;
        this.state.x173 = this.state.x117 & this.state.x173;
        this.state.x173 = this.state.x97 ^ this.state.x173;
        this.state.x173 = this.state.x129 & this.state.x173;
        this.state.x173 = this.state.x172 ^ this.state.x173;
        this.state.x173 = this.state.x161 | this.state.x173;
        this.state.x173 = this.state.x72 ^ this.state.x173;
        // Second update of x38: x38 ^= x72 ^ (x161 | (x172 ^ (x129 & (x97 ^ (x117 & x173))))). x97
        // and x173 are read here before being recycled below.
        this.state.x38 = this.state.x173 ^ this.state.x38;
        this.state.x173 = this.state.x161 | this.state.x117;
        this.state.x173 = this.state.x127 ^ this.state.x173;
        this.state.x173 = this.state.x41 | this.state.x173;
        this.state.x174 = this.state.x117 & (~ this.state.x174);
        this.state.x174 = this.state.x60 ^ this.state.x174;
        this.state.x60 = this.state.x11 | this.state.x117;
        this.state.x60 = this.state.x161 | this.state.x60;
        this.state.x60 = this.state.x94 ^ this.state.x60;
        this.state.x173 = this.state.x60 ^ this.state.x173;
        this.state.x173 = this.state.x112 & (~ this.state.x173);
        this.state.x173 = this.state.x185 ^ this.state.x173;
        // x76 takes x185 ^ (x112 & ~(x60 ^ x173)), with x60 = x94 ^ (x161 | x11 | x117); this is
        // its only update, after every use of x76 as a gate above.
        this.state.x76 = this.state.x173 ^ this.state.x76;
        // Crosses x32, x76 and x159: x185 = x159 | x32 | x76 and x173 = (x159 | x32 | x76) ^ x76,
        // which is (x32 | x159) & ~x76. Example: x32 = 1, x76 = 1, x159 = 0 gives x185 = 1 and
        // x173 = 0.
        this.state.x173 = this.state.x32 | this.state.x76;
        this.state.x185 = this.state.x159 | this.state.x173;
        this.state.x173 = this.state.x159 | this.state.x173;
        this.state.x173 = this.state.x76 ^ this.state.x173;
        this.state.x60 = this.state.x76 ^ this.state.x32;
        this.state.x94 = this.state.x159 | this.state.x60;
        this.state.x127 = this.state.x60 & (~ this.state.x159);
        this.state.x72 = this.state.x60 ^ this.state.x159;
        this.state.x172 = this.state.x32 & (~ this.state.x76);
        this.state.x97 = this.state.x32 & (~ this.state.x172);
        this.state.x97 = this.state.x159 | this.state.x97;
        this.state.x97 = this.state.x172 ^ this.state.x97;
        this.state.x183 = this.state.x172 ^ this.state.x183;
        this.state.x127 = this.state.x172 ^ this.state.x127;
        this.state.x6 = this.state.x76 & this.state.x32;
        this.state.x6 = this.state.x6 ^ this.state.x159;
        this.state.x177 = this.state.x76 & (~ this.state.x32);
        this.state.x56 = this.state.x32 | this.state.x177;
        this.state.x94 = this.state.x56 ^ this.state.x94;
        this.state.x56 = this.state.x56 & (~ this.state.x159);
        this.state.x56 = this.state.x76 ^ this.state.x56;
        this.state.x158 = this.state.x159 | this.state.x177;
        this.state.x158 = this.state.x60 ^ this.state.x158;
        this.state.x60 = this.state.x177 & (~ this.state.x159);
        this.state.x58 = this.state.x177 ^ this.state.x58;
        this.state.x171 = this.state.x117 & (~ this.state.x171);
        this.state.x171 = this.state.x154 ^ this.state.x171;
        this.state.x171 = this.state.x129 & (~ this.state.x171);
        this.state.x171 = this.state.x174 ^ this.state.x171;
        this.state.x119 = this.state.x171 ^ this.state.x119;
        // x24 takes x119 ^ x171, where x171 = x174 ^ (x129 & ~(x154 ^ (x117 & ~x171))); from here
        // on every read of x24 sees the new value.
        this.state.x24 = this.state.x119 ^ this.state.x24;
        // The new x24 gates the x32 / x76 / x159 masks, and x86 masks the second level through
        // AND-NOT; x173, x119, x131, x83, x172, x6 and x58 each end as one such combination left
        // in the state.
        this.state.x173 = this.state.x173 & (~ this.state.x24);
        this.state.x173 = this.state.x72 ^ this.state.x173;
        this.state.x119 = this.state.x131 & this.state.x24;
        this.state.x119 = this.state.x83 ^ this.state.x119;
        this.state.x119 = this.state.x86 & (~ this.state.x119);
        this.state.x56 = this.state.x24 | this.state.x56;
        this.state.x81 = this.state.x24 & (~ this.state.x81);
        this.state.x81 = this.state.x94 ^ this.state.x81;
        this.state.x131 = this.state.x131 & this.state.x24;
        this.state.x131 = this.state.x185 ^ this.state.x131;
        // x119 = x185 ^ (x131 & x24) ^ (x86 & ~(x83 ^ (x131 & x24))) with x131 = x159 & ~x32 and
        // x83 = x159 | x32. Example: x24 = 0 drops both x131 terms, leaving x185 ^ (x86 & ~x83).
        this.state.x119 = this.state.x131 ^ this.state.x119;
        this.state.x131 = this.state.x172 & (~ this.state.x24);
        this.state.x131 = this.state.x172 ^ this.state.x131;
        this.state.x131 = this.state.x86 & (~ this.state.x131);
        this.state.x131 = this.state.x81 ^ this.state.x131;
        this.state.x158 = this.state.x24 & (~ this.state.x158);
        this.state.x158 = this.state.x72 ^ this.state.x158;
        this.state.x83 = this.state.x24 & (~ this.state.x83);
        this.state.x83 = this.state.x127 ^ this.state.x83;
        this.state.x83 = this.state.x86 & (~ this.state.x83);
        this.state.x83 = this.state.x56 ^ this.state.x83;
        this.state.x172 = this.state.x24 & (~ this.state.x172);
        this.state.x172 = this.state.x76 ^ this.state.x172;
        this.state.x172 = this.state.x86 & (~ this.state.x172);
        this.state.x172 = this.state.x173 ^ this.state.x172;
        this.state.x97 = this.state.x97 ^ this.state.x24;
        this.state.x173 = this.state.x24 & (~ this.state.x6);
        this.state.x173 = this.state.x76 ^ this.state.x173;
        this.state.x173 = this.state.x173 & this.state.x86;
        this.state.x173 = this.state.x97 ^ this.state.x173;
        this.state.x6 = this.state.x24 | this.state.x6;
        this.state.x6 = this.state.x72 ^ this.state.x6;
        this.state.x6 = this.state.x86 & (~ this.state.x6);
        this.state.x72 = this.state.x32 | this.state.x24;
        this.state.x58 = this.state.x58 & this.state.x24;
        this.state.x58 = this.state.x183 ^ this.state.x58;
        this.state.x58 = this.state.x86 & (~ this.state.x58);
        this.state.x58 = this.state.x158 ^ this.state.x58;
        this.state.x158 = this.state.x24 & (~ this.state.x32);
        this.state.x60 = this.state.x60 & this.state.x24;
        this.state.x60 = this.state.x32 ^ this.state.x60;
        this.state.x6 = this.state.x60 ^ this.state.x6;
        this.state.x60 = this.state.x24 & (~ this.state.x32);
        this.state.x175 = this.state.x117 & this.state.x175;
        this.state.x175 = this.state.x136 ^ this.state.x175;
        this.state.x93 = this.state.x175 ^ this.state.x93;
        this.state.x93 = this.state.x93 & (~ this.state.x161);
        this.state.x64 = this.state.x117 & (~ this.state.x64);
        this.state.x64 = this.state.x167 ^ this.state.x64;
        this.state.x168 = this.state.x64 ^ this.state.x168;
        this.state.x93 = this.state.x168 ^ this.state.x93;
        // x93 = x44 ^ x168 ^ (((x136 ^ (x117 & x175)) ^ x93) & ~x161), with x168 now including
        // x167 ^ (x117 & ~x64); the incoming x136, x175, x64 and x167 are read here before later
        // statements overwrite them.
        this.state.x93 = this.state.x93 ^ this.state.x44;
        // The only update of x122, after all its uses as a mask; x115 then takes x95 ^ x71 ^ x114
        // ^ x122.
        this.state.x122 = this.state.x44 & (~ this.state.x122);
        this.state.x122 = this.state.x102 ^ this.state.x122;
        this.state.x114 = this.state.x122 ^ this.state.x114;
        this.state.x71 = this.state.x114 ^ this.state.x71;
        this.state.x95 = this.state.x71 ^ this.state.x95;
        this.state.x115 = this.state.x95 ^ this.state.x115;
        // Crosses x115 with x9, x134 and x63 and gates by x89 and x112, producing the updates of
        // x30, x40, x12 and x26; x95, x71, x100, x64 and x148 are recycled several times here, so
        // each read refers to the nearest write above it.
        this.state.x95 = this.state.x9 & (~ this.state.x115);
        this.state.x71 = this.state.x134 & this.state.x95;
        this.state.x114 = this.state.x115 & this.state.x9;
        this.state.x102 = this.state.x134 & this.state.x114;
        this.state.x102 = this.state.x95 ^ this.state.x102;
        this.state.x102 = this.state.x63 | this.state.x102;
        this.state.x95 = this.state.x9 | this.state.x115;
        this.state.x95 = this.state.x134 & (~ this.state.x95);
        this.state.x95 = this.state.x95 & this.state.x63;
        this.state.x95 = this.state.x100 ^ this.state.x95;
        this.state.x100 = this.state.x115 & (~ this.state.x9);
        this.state.x44 = this.state.x134 & this.state.x100;
        // x100 ^ (x134 & x100) reduces to x100 & ~x134, so x44 = x115 & ~x9 & ~x134 & x63.
        // Example: x115 = 1, x9 = 0, x134 = 0, x63 = 1 gives x44 = 1.
        this.state.x44 = this.state.x100 ^ this.state.x44;
        this.state.x44 = this.state.x44 & this.state.x63;
        this.state.x71 = this.state.x100 ^ this.state.x71;
        this.state.x168 = this.state.x63 | this.state.x71;
        this.state.x71 = this.state.x71 & this.state.x63;
        this.state.x100 = this.state.x9 | this.state.x100;
        this.state.x64 = this.state.x134 & this.state.x100;
        this.state.x64 = this.state.x114 ^ this.state.x64;
        this.state.x71 = this.state.x64 ^ this.state.x71;
        this.state.x100 = this.state.x100 ^ this.state.x134;
        this.state.x100 = this.state.x63 & this.state.x100;
        this.state.x100 = this.state.x142 ^ this.state.x100;
        this.state.x100 = this.state.x89 & (~ this.state.x100);
        this.state.x142 = this.state.x115 & (~ this.state.x63);
        this.state.x142 = this.state.x148 ^ this.state.x142;
        this.state.x142 = this.state.x89 & (~ this.state.x142);
        this.state.x142 = this.state.x71 ^ this.state.x142;
        this.state.x142 = this.state.x142 & (~ this.state.x112);
        this.state.x71 = this.state.x115 ^ this.state.x9;
        this.state.x144 = this.state.x71 ^ this.state.x144;
        this.state.x144 = this.state.x89 & this.state.x144;
        this.state.x144 = this.state.x95 ^ this.state.x144;
        this.state.x95 = this.state.x134 & (~ this.state.x71);
        this.state.x95 = this.state.x9 ^ this.state.x95;
        this.state.x148 = this.state.x63 | this.state.x95;
        this.state.x95 = this.state.x63 | this.state.x95;
        this.state.x64 = this.state.x134 & (~ this.state.x71);
        this.state.x64 = this.state.x115 ^ this.state.x64;
        this.state.x95 = this.state.x64 ^ this.state.x95;
        this.state.x95 = this.state.x89 & (~ this.state.x95);
        this.state.x95 = this.state.x168 ^ this.state.x95;
        this.state.x95 = this.state.x95 & (~ this.state.x112);
        this.state.x168 = this.state.x134 & (~ this.state.x71);
        this.state.x168 = this.state.x63 | this.state.x168;
        this.state.x114 = this.state.x134 & (~ this.state.x115);
        this.state.x114 = this.state.x71 ^ this.state.x114;
        this.state.x114 = this.state.x114 ^ this.state.x63;
        // x138 (x134 & ~x9) gains x115; x30 then takes x95 ^ x19 ^ x102 ^ x138, where x19 is the
        // x89-masked value held since the x9 split.
        this.state.x138 = this.state.x115 ^ this.state.x138;
        this.state.x102 = this.state.x138 ^ this.state.x102;
        this.state.x19 = this.state.x102 ^ this.state.x19;
        this.state.x95 = this.state.x19 ^ this.state.x95;
        this.state.x30 = this.state.x95 ^ this.state.x30;
        this.state.x17 = this.state.x17 & (~ this.state.x30);
        this.state.x95 = this.state.x89 & this.state.x138;
        this.state.x95 = this.state.x114 ^ this.state.x95;
        this.state.x142 = this.state.x95 ^ this.state.x142;
        // The only update of x40, after its reads in the x145 thread.
        this.state.x40 = this.state.x142 ^ this.state.x40;
        // Crosses x40, x24 and x32: x114 = x40 & ~x24, x167 = x24 | x40, x56 = x24 & ~x40, x127 =
        // x24 & ~x56 = x24 & x40, and x94 = x40 ^ (x40 & ~x32) = x40 & x32. Example: x40 = 1, x24
        // = 1, x32 = 0 gives x127 = 1 and x94 = 0.
        this.state.x142 = this.state.x40 ^ this.state.x24;
        this.state.x95 = this.state.x32 | this.state.x40;
        this.state.x95 = this.state.x142 ^ this.state.x95;
        this.state.x114 = this.state.x40 & (~ this.state.x24);
        this.state.x19 = this.state.x114 & (~ this.state.x32);
        this.state.x102 = this.state.x114 & (~ this.state.x32);
        this.state.x167 = this.state.x24 | this.state.x114;
        this.state.x175 = this.state.x167 & (~ this.state.x32);
        this.state.x136 = this.state.x167 & (~ this.state.x32);
        this.state.x136 = this.state.x24 ^ this.state.x136;
        this.state.x60 = this.state.x114 ^ this.state.x60;
        this.state.x183 = this.state.x114 & (~ this.state.x32);
        this.state.x183 = this.state.x24 ^ this.state.x183;
        this.state.x97 = this.state.x40 | this.state.x24;
        this.state.x72 = this.state.x97 ^ this.state.x72;
        this.state.x97 = this.state.x40 & (~ this.state.x32);
        this.state.x56 = this.state.x24 & (~ this.state.x40);
        this.state.x102 = this.state.x56 ^ this.state.x102;
        this.state.x127 = this.state.x24 & (~ this.state.x56);
        this.state.x175 = this.state.x127 ^ this.state.x175;
        this.state.x81 = this.state.x32 | this.state.x127;
        this.state.x81 = this.state.x56 ^ this.state.x81;
        this.state.x185 = this.state.x56 & (~ this.state.x32);
        this.state.x185 = this.state.x167 ^ this.state.x185;
        this.state.x167 = this.state.x56 ^ this.state.x32;
        this.state.x94 = this.state.x40 & (~ this.state.x32);
        this.state.x94 = this.state.x40 ^ this.state.x94;
        this.state.x171 = this.state.x40 & this.state.x24;
        this.state.x171 = this.state.x171 & (~ this.state.x32);
        this.state.x171 = this.state.x127 ^ this.state.x171;
        this.state.x148 = this.state.x138 ^ this.state.x148;
        this.state.x148 = this.state.x89 & this.state.x148;
        this.state.x168 = this.state.x138 ^ this.state.x168;
        this.state.x148 = this.state.x168 ^ this.state.x148;
        this.state.x148 = this.state.x148 | this.state.x112;
        this.state.x148 = this.state.x144 ^ this.state.x148;
        // x12 takes x144 ^ (x112 | (x168 ^ x138 ^ (x89 & (x138 ^ x148)))), with x168 = x63 | (x134
        // & ~(x115 ^ x9)).
        this.state.x12 = this.state.x148 ^ this.state.x12;
        this.state.x148 = this.state.x134 & this.state.x115;
        this.state.x148 = this.state.x71 ^ this.state.x148;
        this.state.x71 = this.state.x63 & this.state.x148;
        this.state.x71 = this.state.x138 ^ this.state.x71;
        this.state.x100 = this.state.x71 ^ this.state.x100;
        this.state.x148 = this.state.x63 & (~ this.state.x148);
        this.state.x148 = this.state.x64 ^ this.state.x148;
        this.state.x148 = this.state.x89 & this.state.x148;
        this.state.x148 = this.state.x44 ^ this.state.x148;
        this.state.x148 = this.state.x112 | this.state.x148;
        this.state.x148 = this.state.x100 ^ this.state.x148;
        // The only update of x26, after its gate uses in the x42 thread: x26 ^= x100 ^ (x112 |
        // (x44 ^ (x89 & (x64 ^ (x63 & ~x148))))).
        this.state.x26 = this.state.x148 ^ this.state.x26;
        // The final block crosses x26 with the x4 / x50 masks and x42, gated by x124. Here x42 &
        // ~(x4 ^ (x26 & x4)) reduces to x42 & ~(x4 & ~x26): with x4 = 1 and x26 = 0 the bit is
        // cleared, otherwise it follows x42.
        this.state.x148 = this.state.x26 & this.state.x4;
        this.state.x148 = this.state.x4 ^ this.state.x148;
        this.state.x148 = this.state.x42 & (~ this.state.x148);
        this.state.x100 = this.state.x26 & this.state.x180;
        this.state.x100 = this.state.x4 ^ this.state.x100;
        this.state.x44 = this.state.x42 & (~ this.state.x100);
        this.state.x100 = this.state.x42 & (~ this.state.x100);
        this.state.x64 = this.state.x4 ^ this.state.x26;
        this.state.x64 = this.state.x42 & (~ this.state.x64);
        this.state.x71 = this.state.x26 & this.state.x139;
        this.state.x71 = this.state.x139 ^ this.state.x71;
        this.state.x138 = this.state.x42 & (~ this.state.x26);
        this.state.x144 = this.state.x26 & this.state.x4;
        this.state.x144 = this.state.x186 ^ this.state.x144;
        this.state.x144 = this.state.x42 & (~ this.state.x144);
        this.state.x168 = this.state.x26 & (~ this.state.x180);
        this.state.x168 = this.state.x181 ^ this.state.x168;
        this.state.x138 = this.state.x168 ^ this.state.x138;
        this.state.x148 = this.state.x168 ^ this.state.x148;
        this.state.x148 = this.state.x148 & (~ this.state.x124);
        this.state.x168 = this.state.x26 & (~ this.state.x4);
        this.state.x168 = this.state.x181 ^ this.state.x168;
        this.state.x168 = this.state.x42 & this.state.x168;
        this.state.x127 = this.state.x26 & this.state.x181;
        this.state.x127 = this.state.x181 ^ this.state.x127;
        this.state.x174 = this.state.x26 & (~ this.state.x181);
        this.state.x174 = this.state.x50 ^ this.state.x174;
        this.state.x64 = this.state.x174 ^ this.state.x64;
        this.state.x64 = this.state.x64 & (~ this.state.x124);
        // x68 still holds x4 | x50, so x68 = x138 ^ (x124 | (x26 & ~(x4 | x50) & ~x42)); a bit
        // with x124 = 1 makes x68 the complement of x138 there.
        this.state.x68 = this.state.x26 & (~ this.state.x68);
        this.state.x68 = this.state.x68 & (~ this.state.x42);
        this.state.x68 = this.state.x124 | this.state.x68;
        this.state.x68 = this.state.x138 ^ this.state.x68;
        this.state.x138 = this.state.x26 & this.state.x50;
        this.state.x138 = this.state.x186 ^ this.state.x138;
        this.state.x138 = this.state.x42 & (~ this.state.x138);
        // x71 = x139 ^ (x26 & x139) reduces to (x4 ^ x50) & ~x26, so x174 = (x71 ^ (x42 & ~(x26 &
        // x4))) & ~x124.
        this.state.x174 = this.state.x26 & this.state.x4;
        this.state.x174 = this.state.x42 & (~ this.state.x174);
        this.state.x174 = this.state.x71 ^ this.state.x174;
        this.state.x174 = this.state.x174 & (~ this.state.x124);
        this.state.x177 = this.state.x26 & (~ this.state.x181);
        this.state.x177 = this.state.x4 ^ this.state.x177;
        // x1 (x42 & ~x180) gains x4 ^ (x26 & ~x181), and x74 gains x1; every field written in this
        // method keeps its value in the state for the next call.
        this.state.x1 = this.state.x177 ^ this.state.x1;
        this.state.x74 = this.state.x1 ^ this.state.x74;
    }

    //*******************************************************************************************************************
}
