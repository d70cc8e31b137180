/*
 * Applies one fixed circuit of bitwise AND, AND-NOT, OR and XOR assignments to the numbered wire
 * fields of a shared CipherState, changing it in place. Every operator is bitwise, so each bit
 * position of the wire fields is computed on its own; each position is an independent lane. Many
 * wires are read early as inputs and then overwritten later as outputs, and scratch wires are
 * reused for unrelated intermediate values. The result therefore depends on the exact order of the
 * statements and on the wire values present when the call starts. All input and output pass
 * through the CipherState object given to the constructor.
 */
package unnamed;

/**
 * Implements BlockTransform by changing an external CipherState; apart from the reference to that
 * state it holds no data, so every result leaves the object through the state.
 */
final class BitslicedRound implements BlockTransform {

    /**
     * Holds the wires that both supply the circuit's inputs and receive its outputs. The
     * constructor stores the caller's object itself, so any other holder of the same CipherState
     * sees each update, and two instances built over one state share all wire values.
     */
    private CipherState state;

    /**
     * Stores the reference as given. A null state is accepted here and fails only with a
     * NullPointerException at the first wire access in the round method.
     */
    private BitslicedRound(CipherState state) {

        this.state = state;

    }

    /**
     * Package-visible way to build the round; it passes the state to the private constructor,
     * which is the only code that sets the field.
     */
    BitslicedRound(CipherState state, byte discrim) {

        this(state);

    }

    /**
     * Runs the circuit once, with no loops or branches, so the same operations run whatever the
     * wire values are. Each statement reads wires as they stand at that moment: a wire assigned
     * earlier in the call shows its new value to every later line, and a wire read near the top
     * and replaced near the bottom (wire39, wire45, wire6) is seen with its entry value until
     * then. A second call starts from the wires the first call left.
     */
    @Override
    public final void transform(byte[] message, byte[] key) {

        // Fixed boolean circuit over the bitsliced wires held in the shared state; the arguments are not read.
        state.wire67 = state.wire67 & ~state.wire34;
        // The masked value is mixed with wire139, widened with wire105 and mixed with wire69.
        // Example per bit: wire67 1100 and wire34 1010 give 0100 after the mask, and 0100 ^
        // wire139 0110 gives 0010 before the OR.
        state.wire67 = state.wire139 ^ state.wire67;
        state.wire67 = state.wire105 | state.wire67;
        state.wire67 = state.wire69 ^ state.wire67;
        // wire64 and then wire45 are updated by XOR, so their previous contents stay folded in and
        // are not overwritten. wire45 keeps this value until it is XORed again at the end of the
        // method, and all reads of it in between see this value.
        state.wire64 = state.wire67 ^ state.wire64;
        state.wire45 = state.wire64 ^ state.wire45;
        // A second chain of the same shape. It starts from wire114's entry value ORed with wire2
        // and is widened by wire34, which still holds its entry value because it is replaced only
        // further down. The result is folded into wire96, masked by wire10 and folded into wire43.
        // wire43 is assigned nowhere else, so all its later uses as a mask see this value.
        state.wire114 = state.wire2 | state.wire114;
        state.wire114 = state.wire94 ^ state.wire114;
        state.wire114 = state.wire114 | state.wire34;
        state.wire114 = state.wire152 ^ state.wire114;
        state.wire96 = state.wire114 ^ state.wire96;
        state.wire96 = state.wire10 & state.wire96;
        state.wire96 = state.wire141 ^ state.wire96;
        state.wire43 = state.wire96 ^ state.wire43;
        // wire30 absorbs wire116 ^ wire78 on top of its entry value, with wire78 used only as a
        // carrier. wire78 can be reused as scratch on the next line only because wire30 has
        // already consumed it.
        state.wire78 = state.wire116 ^ state.wire78;
        state.wire30 = state.wire78 ^ state.wire30;
        // wire78 now holds wire30 & wire0 and splits wire62: wire116 gets the wire62 bits outside
        // it, while wire96 and wire141 both get the bits inside. Two copies exist because wire141
        // is masked by wire54 in place next, while wire96 must keep this value until it is mixed
        // with wire18.
        state.wire78 = state.wire30 & state.wire0;
        state.wire116 = state.wire62 & ~state.wire78;
        state.wire96 = state.wire62 & state.wire78;
        state.wire141 = state.wire62 & state.wire78;
        state.wire141 = state.wire54 & ~state.wire141;
        state.wire114 = state.wire54 & state.wire78;
        // wire0 & ~(wire30 & wire0) reduces to wire0 & ~wire30. For example, wire0 1100 and wire30
        // 1010 give wire78 1000 and wire152 0100. Three of the next statements read this wire152,
        // so the statement that overwrites wire152 with wire62 & ~wire152 has to stay after all of
        // them.
        state.wire152 = state.wire0 & ~state.wire78;
        state.wire94 = state.wire62 & ~state.wire152;
        state.wire64 = state.wire62 & ~state.wire152;
        state.wire64 = state.wire30 ^ state.wire64;
        state.wire67 = state.wire62 & ~state.wire152;
        state.wire67 = state.wire78 ^ state.wire67;
        state.wire67 = state.wire67 | state.wire54;
        state.wire152 = state.wire62 & ~state.wire152;
        // wire69 and wire139 are built from the entry values of wire160, wire163, wire108 and
        // wire59, gated by wire30 and wire38. Where a bit of wire6 is set, the AND-NOT below
        // clears that bit of wire139, and the XOR after it passes wire69 through unchanged.
        state.wire69 = state.wire30 | state.wire160;
        state.wire69 = state.wire163 ^ state.wire69;
        state.wire69 = state.wire69 ^ state.wire38;
        state.wire139 = state.wire108 & ~state.wire30;
        state.wire139 = state.wire139 & state.wire38;
        state.wire139 = state.wire163 ^ state.wire139;
        state.wire139 = state.wire139 & ~state.wire6;
        state.wire139 = state.wire69 ^ state.wire139;
        state.wire69 = state.wire160 & ~state.wire30;
        state.wire69 = state.wire59 ^ state.wire69;
        state.wire69 = state.wire69 & state.wire38;
        // wire97 is wire30 | wire0. The next two steps compute wire97 ^ (wire62 & ~wire97), which
        // equals wire97 | wire62 because the XOR only adds bits outside wire97. For example,
        // wire97 1010 and wire62 0110 give 0100, then 1110. The third step keeps the wire54 bits
        // outside that union.
        state.wire97 = state.wire30 | state.wire0;
        state.wire87 = state.wire62 & ~state.wire97;
        state.wire87 = state.wire97 ^ state.wire87;
        state.wire87 = state.wire54 & ~state.wire87;
        state.wire111 = state.wire62 & state.wire97;
        state.wire111 = state.wire30 ^ state.wire111;
        state.wire114 = state.wire111 ^ state.wire114;
        state.wire114 = state.wire38 | state.wire114;
        state.wire111 = state.wire54 & state.wire111;
        state.wire162 = state.wire97 | state.wire54;
        state.wire116 = state.wire97 ^ state.wire116;
        state.wire97 = state.wire116 ^ state.wire54;
        // wire18 = wire30 & ~wire0 is the counterpart of wire0 & ~wire30 above; together with
        // wire30 & wire0 they cover every bit where either input is set. Five statements read
        // wire18 before it is narrowed in place to wire62 & wire18, so they must stay above that
        // narrowing.
        state.wire18 = state.wire30 & ~state.wire0;
        state.wire152 = state.wire18 ^ state.wire152;
        state.wire152 = state.wire152 & ~state.wire54;
        state.wire152 = state.wire153 ^ state.wire152;
        state.wire130 = state.wire18 ^ state.wire62;
        state.wire111 = state.wire130 ^ state.wire111;
        state.wire130 = state.wire18 & ~state.wire54;
        state.wire130 = state.wire116 ^ state.wire130;
        state.wire130 = state.wire38 | state.wire130;
        state.wire96 = state.wire18 ^ state.wire96;
        // wire116 is rebuilt as a nested chain. It selects by wire62 and wire18, mixes with wire78
        // (still wire30 & wire0), clears under wire54, mixes with wire96, clears under wire38 and
        // mixes with wire97 as last set. The result is held until a wire46-gated chain folds it
        // into wire66.
        state.wire116 = state.wire62 & state.wire18;
        state.wire116 = state.wire78 ^ state.wire116;
        state.wire116 = state.wire54 & ~state.wire116;
        state.wire116 = state.wire96 ^ state.wire116;
        state.wire116 = state.wire116 & ~state.wire38;
        state.wire116 = state.wire97 ^ state.wire116;
        state.wire18 = state.wire62 & state.wire18;
        // wire97 switches to wire30 ^ wire0. wire78 still holds wire30 & wire0 here, so the wire96
        // and wire99 steps below split it by the wire62 bits inside and outside that XOR before
        // wire78 is reused.
        state.wire97 = state.wire30 ^ state.wire0;
        state.wire18 = state.wire97 ^ state.wire18;
        state.wire67 = state.wire18 ^ state.wire67;
        state.wire67 = state.wire67 & ~state.wire38;
        state.wire96 = state.wire62 & state.wire97;
        state.wire96 = state.wire78 ^ state.wire96;
        state.wire99 = state.wire62 & ~state.wire97;
        state.wire99 = state.wire78 ^ state.wire99;
        // The first two steps give wire60 ^ (wire60 & ~wire30), which is wire60 & wire30. For
        // example, wire60 1100 and wire30 1010 give 0100, then 1000. The value then alternates
        // between masking by wire38 or wire6 and mixing with wire30, and wire14 keeps only its
        // bits outside the result. This wire78 is later folded into wire29.
        state.wire78 = state.wire60 & ~state.wire30;
        state.wire78 = state.wire60 ^ state.wire78;
        state.wire78 = state.wire78 & state.wire38;
        state.wire78 = state.wire30 ^ state.wire78;
        state.wire78 = state.wire78 & ~state.wire6;
        state.wire78 = state.wire30 ^ state.wire78;
        state.wire78 = state.wire14 & ~state.wire78;

        // wire147 = wire0 & ~wire30 selects the cases for the chains that end in wire121 and
        // wire9. wire62 & wire147 is recomputed three times below, because each earlier copy is
        // changed in place or overwritten before the next is needed.
        state.wire147 = state.wire0 & ~state.wire30;
        state.wire144 = state.wire62 & state.wire147;
        state.wire66 = state.wire54 & ~state.wire144;
        state.wire66 = state.wire64 ^ state.wire66;
        state.wire66 = state.wire38 | state.wire66;
        state.wire66 = state.wire111 ^ state.wire66;
        state.wire144 = state.wire54 & state.wire144;
        state.wire144 = state.wire99 ^ state.wire144;
        state.wire99 = state.wire62 & state.wire147;
        state.wire99 = state.wire97 ^ state.wire99;
        state.wire141 = state.wire99 ^ state.wire141;
        state.wire141 = state.wire38 | state.wire141;
        // wire147 ^ (wire62 & wire147) leaves wire147 & ~wire62. For example, wire147 0110 and
        // wire62 0011 give 0010, then 0100. wire54 then gates it, and the wire18 built from wire30
        // ^ wire0 is mixed in.
        state.wire99 = state.wire62 & state.wire147;
        state.wire99 = state.wire147 ^ state.wire99;
        state.wire99 = state.wire54 & state.wire99;
        state.wire99 = state.wire18 ^ state.wire99;
        state.wire130 = state.wire99 ^ state.wire130;
        state.wire130 = state.wire46 & state.wire130;
        state.wire130 = state.wire66 ^ state.wire130;
        // wire121 is read at once to update wire161 and wire76 and to seed wire130. It is assigned
        // nowhere else in the method, so all its later uses as a selector see this value.
        state.wire121 = state.wire130 ^ state.wire121;
        state.wire161 = state.wire121 | state.wire161;
        state.wire76 = state.wire76 & ~state.wire121;
        state.wire130 = state.wire121 | state.wire157;
        state.wire66 = state.wire54 & state.wire147;
        state.wire66 = state.wire153 ^ state.wire66;
        state.wire66 = state.wire66 & ~state.wire38;
        state.wire66 = state.wire144 ^ state.wire66;
        state.wire66 = state.wire46 & ~state.wire66;
        state.wire66 = state.wire116 ^ state.wire66;
        // wire9 absorbs the second wire46-gated chain and, together with wire134, wire115 and
        // wire89, drives the steps through the rebuild of wire151. wire66 becomes scratch again at
        // once, since wire9 has already taken its value.
        state.wire9 = state.wire66 ^ state.wire9;
        state.wire66 = state.wire9 & state.wire134;
        // wire9 & wire134 outside wire115 is stored in both wire116 and wire144, because one copy
        // is later mixed with wire74 and the other with wire134 & ~wire9.
        state.wire116 = state.wire66 & ~state.wire115;

        state.wire144 = state.wire66 & ~state.wire115;
        state.wire137 = state.wire66 ^ state.wire137;
        // wire66 ^ (wire66 & ~wire115) reduces to wire66 & wire115, where wire66 here is wire9 &
        // ~wire134. For example, wire66 0110 and wire115 0011 give 0100, then 0010.
        state.wire66 = state.wire9 & ~state.wire134;
        state.wire153 = state.wire66 & ~state.wire115;
        state.wire153 = state.wire66 ^ state.wire153;
        state.wire99 = state.wire66 ^ state.wire115;
        state.wire18 = state.wire89 & ~state.wire99;
        state.wire97 = state.wire89 & state.wire99;
        state.wire97 = state.wire137 ^ state.wire97;
        state.wire66 = state.wire66 & state.wire89;
        state.wire66 = state.wire153 ^ state.wire66;
        state.wire153 = state.wire134 ^ state.wire9;
        state.wire137 = state.wire153 & ~state.wire89;
        state.wire151 = state.wire153 ^ state.wire151;
        state.wire111 = state.wire89 & state.wire151;
        state.wire64 = state.wire89 & ~state.wire151;
        state.wire64 = state.wire9 ^ state.wire64;
        // wire74 is wire134 | wire9, so wire74 & ~wire9 is wire134 & ~wire9. This value is folded
        // into wire164's entry value. wire164 is narrowed in place by wire89 only after wire124
        // has used the value before narrowing.
        state.wire74 = state.wire134 | state.wire9;
        state.wire124 = state.wire74 & ~state.wire9;
        state.wire143 = state.wire89 | state.wire124;
        state.wire143 = state.wire99 ^ state.wire143;
        state.wire164 = state.wire124 ^ state.wire164;
        state.wire124 = state.wire164 & state.wire89;
        state.wire124 = state.wire9 ^ state.wire124;
        state.wire164 = state.wire164 & state.wire89;

        state.wire116 = state.wire74 ^ state.wire116;
        state.wire164 = state.wire116 ^ state.wire164;
        state.wire86 = state.wire74 ^ state.wire86;
        state.wire86 = state.wire86 & ~state.wire89;
        state.wire116 = state.wire9 & ~state.wire115;
        state.wire116 = state.wire134 ^ state.wire116;
        state.wire116 = state.wire116 & ~state.wire89;
        state.wire116 = state.wire151 ^ state.wire116;
        // wire151 restarts from wire134 & ~wire9. Through wire144 it feeds wire18, wire111 and
        // wire137, and is then rebuilt from its own masked value and folded into wire158's entry
        // value.
        state.wire151 = state.wire134 & ~state.wire9;
        state.wire144 = state.wire151 ^ state.wire144;
        state.wire18 = state.wire144 ^ state.wire18;
        state.wire144 = state.wire151 & ~state.wire115;
        state.wire144 = state.wire74 ^ state.wire144;
        state.wire111 = state.wire144 ^ state.wire111;
        state.wire137 = state.wire144 ^ state.wire137;
        state.wire151 = state.wire151 & ~state.wire115;
        state.wire151 = state.wire9 ^ state.wire151;
        state.wire158 = state.wire151 ^ state.wire158;
        // wire9 ^ wire115 is widened by wire89 and mixed with wire153, which is still wire134 ^
        // wire9. This wire151 is read once more, when wire64 is finished under wire96, before the
        // name is reused.
        state.wire151 = state.wire9 ^ state.wire115;
        state.wire151 = state.wire89 | state.wire151;
        state.wire151 = state.wire153 ^ state.wire151;

        // wire94, still wire62 & ~wire152 from the first block, is mixed with wire147, gated by
        // wire54 and mixed with wire96, then folded into wire67.
        state.wire94 = state.wire147 ^ state.wire94;
        state.wire94 = state.wire54 & state.wire94;
        state.wire94 = state.wire96 ^ state.wire94;
        state.wire67 = state.wire94 ^ state.wire67;
        // wire126 ^ ((wire126 ^ wire30) & ~wire38) chooses per bit: where wire38 is set, wire126
        // stays, and where it is clear, the wire126 terms cancel and wire30 stays. For example,
        // wire126 1100, wire30 1010 and wire38 0110 give 1100: the middle bits come from wire126
        // and the outer bits from wire30. wire6 then forces bits to 1.
        state.wire94 = state.wire126 ^ state.wire30;
        state.wire94 = state.wire94 & ~state.wire38;
        state.wire94 = state.wire126 ^ state.wire94;
        state.wire94 = state.wire6 | state.wire94;
        state.wire126 = state.wire60 & ~state.wire30;
        state.wire65 = state.wire126 ^ state.wire65;
        state.wire65 = state.wire6 | state.wire65;
        state.wire96 = state.wire126 & state.wire38;
        state.wire96 = state.wire163 ^ state.wire96;
        state.wire96 = state.wire6 | state.wire96;
        state.wire96 = state.wire126 ^ state.wire96;
        // wire96 takes in wire139, still the value filtered by wire6, under wire14, and then
        // wire33's entry value, which is read once more before wire33 is reassigned. The resulting
        // wire96 acts as a selector for the steps that follow.
        state.wire96 = state.wire14 & state.wire96;
        state.wire96 = state.wire139 ^ state.wire96;
        state.wire96 = state.wire96 ^ state.wire33;
        // wire164 is finished under wire96 and mixed with wire137 from the wire9 steps. The next
        // statements reuse wire137, so this read has to come first.
        state.wire164 = state.wire164 & ~state.wire96;
        state.wire164 = state.wire137 ^ state.wire164;
        // wire96 is split against wire41 and wire57. wire137 first holds wire96 & ~wire41 and,
        // mixed with wire57, goes into wire13; then it is reused for wire41 | wire96. wire3 masks
        // or widens each sub-case before it is mixed into an output.
        state.wire137 = state.wire96 & ~state.wire41;
        state.wire139 = state.wire57 & state.wire137;
        state.wire137 = state.wire137 ^ state.wire57;
        state.wire13 = state.wire137 ^ state.wire13;

        state.wire158 = state.wire158 | state.wire96;
        state.wire137 = state.wire41 | state.wire96;
        state.wire126 = state.wire57 & ~state.wire137;
        state.wire126 = state.wire96 ^ state.wire126;
        state.wire126 = state.wire126 & state.wire3;
        state.wire163 = state.wire57 & state.wire137;
        state.wire147 = state.wire57 & ~state.wire137;
        state.wire153 = state.wire3 & ~state.wire147;
        state.wire153 = state.wire128 ^ state.wire153;

        // wire137 & ~wire96 equals wire41 & ~wire96 because wire137 is wire41 | wire96. wire128's
        // entry value has already been read into wire153, so this reuse has to come after that
        // read.
        state.wire128 = state.wire137 & ~state.wire96;
        state.wire144 = state.wire137 ^ state.wire57;
        state.wire74 = state.wire3 | state.wire144;
        // wire131's entry value is folded in before the name is reused for wire96 & wire41.
        // Removing those shared bits from wire96 then leaves wire96 & ~wire41 in wire138.
        state.wire131 = state.wire137 ^ state.wire131;
        state.wire126 = state.wire131 ^ state.wire126;
        state.wire131 = state.wire96 & state.wire41;
        state.wire99 = state.wire3 | state.wire131;
        state.wire100 = state.wire131 ^ state.wire57;
        state.wire100 = state.wire100 ^ state.wire3;
        state.wire138 = state.wire96 & ~state.wire131;
        state.wire139 = state.wire138 ^ state.wire139;

        state.wire72 = state.wire138 ^ state.wire72;
        state.wire72 = state.wire3 | state.wire72;
        state.wire72 = state.wire57 ^ state.wire72;
        // wire150 absorbs its entry value and is read for wire138 and wire155 before the name is
        // reused. wire41 ^ wire96 then selects the cases for wire163, wire155 and wire106.
        state.wire150 = state.wire138 ^ state.wire150;
        state.wire138 = state.wire3 & ~state.wire150;
        state.wire106 = state.wire41 ^ state.wire96;
        state.wire163 = state.wire106 ^ state.wire163;

        state.wire163 = state.wire3 | state.wire163;
        state.wire155 = state.wire57 & state.wire106;
        state.wire155 = state.wire131 ^ state.wire155;
        state.wire155 = state.wire155 & ~state.wire3;
        state.wire155 = state.wire150 ^ state.wire155;

        // wire150 and wire106 are built from wire57 & wire106 and wire57 & ~wire106 while wire106
        // still holds wire41 ^ wire96. The wire150 step has to come first, because the next one
        // overwrites wire106 in place.
        state.wire150 = state.wire57 & state.wire106;
        state.wire150 = state.wire128 ^ state.wire150;
        state.wire150 = state.wire3 & ~state.wire150;
        state.wire106 = state.wire57 & ~state.wire106;
        state.wire106 = state.wire137 ^ state.wire106;
        state.wire106 = state.wire3 | state.wire106;
        state.wire106 = state.wire147 ^ state.wire106;
        state.wire79 = state.wire96 ^ state.wire79;

        state.wire163 = state.wire79 ^ state.wire163;
        state.wire127 = state.wire79 ^ state.wire127;
        // wire124, wire18, wire64, wire111 and wire86 are each masked or widened by wire96 and
        // mixed with a value left by the wire9 steps. None of them is read again until after
        // wire63 is produced.
        state.wire124 = state.wire96 | state.wire124;
        state.wire124 = state.wire66 ^ state.wire124;
        state.wire66 = state.wire3 & ~state.wire96;
        state.wire66 = state.wire139 ^ state.wire66;
        state.wire18 = state.wire18 & ~state.wire96;
        state.wire18 = state.wire97 ^ state.wire18;

        state.wire64 = state.wire64 & ~state.wire96;
        state.wire64 = state.wire151 ^ state.wire64;
        // wire57 & ~wire96 mixed with wire96 gives wire96 | wire57. For example, wire57 0110 and
        // wire96 0011 give 0100, then 0111.
        state.wire151 = state.wire57 & ~state.wire96;
        state.wire151 = state.wire96 ^ state.wire151;
        state.wire150 = state.wire151 ^ state.wire150;
        state.wire151 = state.wire3 | state.wire151;
        state.wire111 = state.wire111 & ~state.wire96;
        state.wire111 = state.wire116 ^ state.wire111;
        state.wire86 = state.wire96 | state.wire86;

        state.wire86 = state.wire143 ^ state.wire86;
        // wire143 and wire59 are built from the entry values of wire75, wire59, wire108 and
        // wire160, gated by wire30 and wire38. An intermediate wire143 is folded into wire71,
        // which holds it until wire108 is rebuilt and mixed with it.
        state.wire143 = state.wire75 & ~state.wire30;
        state.wire143 = state.wire59 ^ state.wire143;
        state.wire59 = state.wire143 & state.wire38;
        state.wire71 = state.wire143 ^ state.wire71;
        state.wire143 = state.wire108 & ~state.wire30;

        state.wire143 = state.wire160 ^ state.wire143;
        state.wire59 = state.wire143 ^ state.wire59;
        state.wire59 = state.wire6 | state.wire59;
        state.wire75 = state.wire75 & ~state.wire30;
        state.wire75 = state.wire108 ^ state.wire75;

        state.wire75 = state.wire75 & state.wire38;
        // wire160 is reused for wire30 ^ wire62 after its entry value has been consumed, and is
        // folded into wire162 and wire87. The terms meet in wire114, which is gated by wire46,
        // mixed with wire67 and folded into wire11, the only update of wire11 in the method.
        state.wire160 = state.wire30 ^ state.wire62;
        state.wire162 = state.wire160 ^ state.wire162;
        state.wire141 = state.wire162 ^ state.wire141;
        state.wire87 = state.wire160 ^ state.wire87;
        state.wire114 = state.wire87 ^ state.wire114;

        state.wire114 = state.wire46 & ~state.wire114;
        state.wire114 = state.wire67 ^ state.wire114;
        state.wire11 = state.wire114 ^ state.wire11;
        // wire30 | wire60 is mixed with wire92's entry value. wire30 | wire60 is computed again
        // for wire75 because wire114 has been consumed twice in between.
        state.wire114 = state.wire30 | state.wire60;

        state.wire114 = state.wire92 ^ state.wire114;
        state.wire69 = state.wire114 ^ state.wire69;
        state.wire75 = state.wire114 ^ state.wire75;
        state.wire59 = state.wire75 ^ state.wire59;
        state.wire75 = state.wire30 | state.wire60;
        state.wire75 = state.wire22 ^ state.wire75;

        // This chain reads wire22's entry value; wire22 is replaced only much further down. wire14
        // finally keeps only its bits outside the result.
        state.wire75 = state.wire75 & ~state.wire38;
        state.wire75 = state.wire6 | state.wire75;
        state.wire75 = state.wire69 ^ state.wire75;
        state.wire75 = state.wire14 & ~state.wire75;
        // wire69 is mixed through wire94 and wire78 into wire29. wire29 is then combined with
        // wire45 into wire78, which is later used as a selector with wire53.
        state.wire69 = state.wire30 | state.wire108;
        state.wire69 = state.wire38 & state.wire69;

        state.wire69 = state.wire143 ^ state.wire69;
        state.wire94 = state.wire69 ^ state.wire94;
        state.wire78 = state.wire94 ^ state.wire78;
        state.wire29 = state.wire78 ^ state.wire29;
        state.wire78 = state.wire45 ^ state.wire29;
        // wire95, wire113 and wire145 each combine their entry value with wire29 and one more
        // wire, then are split by wire121 into a part inside it and a part outside it. For
        // example, wire95 0110 and wire121 1010 give 0100 for wire95 & ~wire121 and 1000 for
        // wire121 & ~wire95.
        state.wire95 = state.wire29 | state.wire95;
        state.wire95 = state.wire73 ^ state.wire95;

        state.wire73 = state.wire95 & ~state.wire121;
        state.wire95 = state.wire121 & ~state.wire95;
        state.wire113 = state.wire113 & ~state.wire29;
        state.wire113 = state.wire110 ^ state.wire113;
        state.wire73 = state.wire113 ^ state.wire73;
        // wire34 is replaced here. The earlier reads saw its entry value, and every later read,
        // starting where it is paired with wire26, sees this one.
        state.wire34 = state.wire73 ^ state.wire34;

        state.wire95 = state.wire113 ^ state.wire95;
        state.wire149 = state.wire95 ^ state.wire149;
        state.wire145 = state.wire145 & ~state.wire29;
        state.wire145 = state.wire85 ^ state.wire145;
        state.wire85 = state.wire145 & ~state.wire121;
        state.wire145 = state.wire121 & ~state.wire145;
        // wire95 is wire45 & ~wire29 and wire110 is wire45 & wire29. wire29 & ~(wire45 & wire29)
        // equals wire29 & ~wire45, and (wire29 | wire45) & ~wire29 equals wire45 & ~wire29. The
        // masked value is stored in both wire113 and wire73, because wire113 is changed in place
        // later while wire73 must keep this value.
        state.wire95 = state.wire45 & ~state.wire29;

        state.wire113 = state.wire95 & ~state.wire37;
        state.wire73 = state.wire95 & ~state.wire37;
        state.wire110 = state.wire45 & state.wire29;
        state.wire94 = state.wire29 & ~state.wire110;
        state.wire69 = state.wire37 | state.wire94;

        state.wire143 = state.wire29 | state.wire45;
        state.wire143 = state.wire143 & ~state.wire29;
        // wire107 mixes wire29 with the entry values of wire120 and wire107, then carries the two
        // halves split by wire121 into wire62 and wire52. wire62 is replaced only after all its
        // reads as a selector above.
        state.wire107 = state.wire29 | state.wire107;

        state.wire107 = state.wire120 ^ state.wire107;

        state.wire85 = state.wire107 ^ state.wire85;
        state.wire62 = state.wire85 ^ state.wire62;
        state.wire145 = state.wire107 ^ state.wire145;

        state.wire52 = state.wire145 ^ state.wire52;
        state.wire145 = state.wire29 & ~state.wire45;
        // wire61 absorbs the wire46-gated term and drives the next steps with wire15, wire31,
        // wire23 and wire7.
        state.wire122 = state.wire30 ^ state.wire122;
        state.wire68 = state.wire122 ^ state.wire68;
        state.wire68 = state.wire68 & ~state.wire38;
        state.wire68 = state.wire152 ^ state.wire68;
        state.wire68 = state.wire46 & state.wire68;

        state.wire68 = state.wire141 ^ state.wire68;
        state.wire61 = state.wire68 ^ state.wire61;
        // wire15 & ~wire61 is stored in five names and wire15 & wire61 in four, because each copy
        // is then changed in place in its own way. When reordering, each copy must still be taken
        // before the step that reuses its name.
        state.wire68 = state.wire31 | state.wire61;
        state.wire141 = state.wire15 & ~state.wire61;
        state.wire152 = state.wire15 & ~state.wire61;
        state.wire122 = state.wire15 & state.wire61;

        state.wire122 = state.wire31 & ~state.wire122;

        state.wire133 = state.wire61 ^ state.wire133;
        // wire61 & ~(wire61 & ~wire23) equals wire61 & wire23. For example, wire61 1100 and wire23
        // 1010 give 0100, then 1000. wire120 keeps this value until it is mixed into wire140.
        state.wire107 = state.wire61 & ~state.wire23;
        state.wire85 = state.wire15 & state.wire107;
        state.wire120 = state.wire61 & ~state.wire107;
        state.wire114 = state.wire31 & ~state.wire120;

        // wire107 ^ (wire15 & ~wire107) gives wire107 | wire15. wire92 holds it until it is mixed
        // into wire152.
        state.wire92 = state.wire15 & ~state.wire107;

        state.wire92 = state.wire107 ^ state.wire92;
        state.wire67 = state.wire61 & state.wire23;
        state.wire87 = state.wire67 ^ state.wire15;
        state.wire68 = state.wire87 ^ state.wire68;
        state.wire87 = state.wire87 & state.wire31;

        state.wire160 = state.wire15 & state.wire61;
        state.wire162 = state.wire15 & ~state.wire61;
        state.wire162 = state.wire162 & state.wire31;
        state.wire162 = state.wire140 ^ state.wire162;
        state.wire162 = state.wire7 & ~state.wire162;

        state.wire140 = state.wire15 & ~state.wire61;
        state.wire140 = state.wire107 ^ state.wire140;
        state.wire107 = state.wire15 & state.wire61;
        state.wire107 = state.wire67 ^ state.wire107;
        // wire107 & wire31 is formed twice: directly in wire116, and as wire107 ^ (wire107 &
        // ~wire31) in wire97. wire97 is then gated by wire7 and widened by wire39's entry value.
        state.wire116 = state.wire107 & state.wire31;

        state.wire97 = state.wire107 & ~state.wire31;

        state.wire97 = state.wire107 ^ state.wire97;
        state.wire97 = state.wire7 & state.wire97;
        state.wire97 = state.wire39 | state.wire97;
        state.wire107 = state.wire15 & state.wire61;

        state.wire139 = state.wire15 & ~state.wire61;

        state.wire139 = state.wire67 ^ state.wire139;
        state.wire139 = state.wire139 & state.wire31;
        state.wire139 = state.wire133 ^ state.wire139;
        state.wire139 = state.wire7 & state.wire139;

        // wire133 is reused for wire23 ^ wire61 after its entry value has been mixed into wire139.
        // wire107, wire141, wire116 and wire87 each take it in before being gated by wire7 or
        // folded into wire136.
        state.wire133 = state.wire23 ^ state.wire61;

        state.wire107 = state.wire133 ^ state.wire107;
        state.wire107 = state.wire107 & ~state.wire31;
        state.wire107 = state.wire140 ^ state.wire107;

        state.wire67 = state.wire15 & ~state.wire133;
        state.wire67 = state.wire67 & state.wire31;

        state.wire141 = state.wire133 ^ state.wire141;

        state.wire116 = state.wire141 ^ state.wire116;
        state.wire116 = state.wire7 & state.wire116;
        state.wire116 = state.wire68 ^ state.wire116;

        state.wire87 = state.wire133 ^ state.wire87;

        state.wire136 = state.wire87 ^ state.wire136;

        state.wire87 = state.wire61 & ~state.wire110;
        // wire133 becomes wire23 & ~wire61. The wire68 chain built from it is gated by wire7,
        // cleared under wire39 and mixed with wire116 before being folded into wire50.
        state.wire133 = state.wire23 & ~state.wire61;
        state.wire68 = state.wire31 & ~state.wire133;

        state.wire68 = state.wire140 ^ state.wire68;

        state.wire68 = state.wire7 & state.wire68;
        state.wire152 = state.wire133 ^ state.wire152;
        state.wire140 = state.wire31 & ~state.wire152;

        state.wire140 = state.wire120 ^ state.wire140;

        state.wire68 = state.wire140 ^ state.wire68;
        state.wire68 = state.wire68 & ~state.wire39;
        state.wire68 = state.wire116 ^ state.wire68;
        state.wire50 = state.wire68 ^ state.wire50;
        state.wire152 = state.wire31 & ~state.wire152;

        state.wire152 = state.wire92 ^ state.wire152;

        state.wire162 = state.wire152 ^ state.wire162;
        // wire133 | wire61 feeds wire160, wire122 and wire85. The wire122 chain ends by taking in
        // wire28, which changes wire122 and not wire28; wire122 keeps this result as a mask for
        // the later wire98 and wire6 steps.
        state.wire152 = state.wire133 | state.wire61;
        state.wire160 = state.wire152 ^ state.wire160;

        state.wire122 = state.wire160 ^ state.wire122;
        state.wire122 = state.wire7 & state.wire122;
        state.wire122 = state.wire114 ^ state.wire122;
        state.wire122 = state.wire122 | state.wire39;
        state.wire122 = state.wire136 ^ state.wire122;
        state.wire122 = state.wire122 ^ state.wire28;

        state.wire85 = state.wire152 ^ state.wire85;

        state.wire67 = state.wire85 ^ state.wire67;

        state.wire139 = state.wire67 ^ state.wire139;

        state.wire139 = state.wire139 & ~state.wire39;

        state.wire139 = state.wire162 ^ state.wire139;
        state.wire54 = state.wire139 ^ state.wire54;
        // wire133 ^ (wire15 & wire133) leaves wire133 & ~wire15. For example, wire133 0110 and
        // wire15 0011 give 0010, then 0100. The result reaches wire32 through wire97.
        state.wire139 = state.wire15 & state.wire133;
        state.wire139 = state.wire133 ^ state.wire139;
        state.wire139 = state.wire7 & ~state.wire139;
        state.wire139 = state.wire107 ^ state.wire139;

        state.wire97 = state.wire139 ^ state.wire97;
        state.wire32 = state.wire97 ^ state.wire32;
        // wire108's entry value is used for the last time here. Mixed with wire71, the rebuilt
        // value ends in wire55, which at once clears wire48 and is kept outside wire91's entry
        // value.
        state.wire108 = state.wire108 & ~state.wire30;
        state.wire108 = state.wire60 ^ state.wire108;
        state.wire108 = state.wire108 & state.wire38;
        state.wire108 = state.wire6 | state.wire108;

        state.wire108 = state.wire71 ^ state.wire108;

        state.wire75 = state.wire108 ^ state.wire75;
        state.wire55 = state.wire75 ^ state.wire55;
        state.wire48 = state.wire48 & ~state.wire55;
        state.wire91 = state.wire55 & ~state.wire91;
        // wire30 | wire60 is computed a third time because each earlier copy has been consumed.
        // Its complement within wire38 passes through wire65 and wire14 into wire51.
        state.wire75 = state.wire30 | state.wire60;
        state.wire75 = state.wire38 & ~state.wire75;
        state.wire65 = state.wire75 ^ state.wire65;
        state.wire65 = state.wire14 & state.wire65;
        state.wire65 = state.wire59 ^ state.wire65;
        state.wire51 = state.wire65 ^ state.wire51;
        state.wire142 = state.wire51 ^ state.wire142;
        // wire51 drives the next steps with wire5, wire27 and wire121. wire27 | wire5 | wire51 is
        // built twice, once widened again by wire121 into wire59 and once kept in wire65.
        state.wire65 = state.wire5 | state.wire51;
        state.wire59 = state.wire27 | state.wire65;

        state.wire59 = state.wire121 | state.wire59;
        state.wire65 = state.wire27 | state.wire65;
        // Many later values start from wire51 & ~wire5. wire51 & ~wire75 then equals wire51 &
        // wire5. For example, wire51 1100 and wire5 1010 give 0100, then 1000.
        state.wire75 = state.wire51 & ~state.wire5;
        state.wire108 = state.wire75 & ~state.wire27;
        state.wire71 = state.wire75 & ~state.wire121;
        state.wire97 = state.wire75 ^ state.wire27;
        state.wire97 = state.wire97 ^ state.wire121;
        state.wire139 = state.wire51 & ~state.wire75;

        state.wire107 = state.wire121 | state.wire139;
        state.wire107 = state.wire51 ^ state.wire107;
        state.wire133 = state.wire139 ^ state.wire27;
        state.wire133 = state.wire133 & ~state.wire121;
        state.wire133 = state.wire157 ^ state.wire133;
        state.wire65 = state.wire139 ^ state.wire65;
        state.wire65 = state.wire65 & ~state.wire121;
        state.wire65 = state.wire51 ^ state.wire65;
        state.wire139 = state.wire75 & ~state.wire27;
        state.wire157 = state.wire27 | state.wire75;

        state.wire76 = state.wire157 ^ state.wire76;
        state.wire157 = state.wire51 & ~state.wire27;
        state.wire162 = state.wire51 & state.wire5;
        state.wire67 = state.wire5 ^ state.wire51;
        state.wire85 = state.wire67 & ~state.wire27;
        state.wire85 = state.wire162 ^ state.wire85;
        state.wire161 = state.wire85 ^ state.wire161;
        state.wire85 = state.wire67 & ~state.wire27;

        state.wire85 = state.wire75 ^ state.wire85;
        state.wire157 = state.wire67 ^ state.wire157;
        state.wire157 = state.wire121 | state.wire157;
        // wire75 switches to wire5 & ~wire51, so every use of wire51 & ~wire5 must already be
        // above. wire27 | wire75 is formed twice because the first copy is consumed before the
        // second is needed.
        state.wire75 = state.wire5 & ~state.wire51;
        state.wire162 = state.wire27 | state.wire75;
        state.wire162 = state.wire67 ^ state.wire162;
        state.wire157 = state.wire162 ^ state.wire157;
        state.wire162 = state.wire27 | state.wire75;

        state.wire162 = state.wire5 ^ state.wire162;
        state.wire152 = state.wire121 | state.wire162;
        state.wire71 = state.wire162 ^ state.wire71;
        // wire75 | wire51 equals wire5 | wire51. Its part outside wire27 is computed three times,
        // because each copy is mixed into a different output.
        state.wire162 = state.wire75 | state.wire51;
        state.wire136 = state.wire162 & ~state.wire27;
        state.wire130 = state.wire136 ^ state.wire130;
        state.wire59 = state.wire136 ^ state.wire59;
        state.wire136 = state.wire162 & ~state.wire27;

        state.wire136 = state.wire51 ^ state.wire136;
        state.wire152 = state.wire136 ^ state.wire152;
        state.wire136 = state.wire162 & ~state.wire27;
        state.wire136 = state.wire67 ^ state.wire136;
        state.wire136 = state.wire121 | state.wire136;
        state.wire139 = state.wire162 ^ state.wire139;
        state.wire136 = state.wire139 ^ state.wire136;
        state.wire139 = state.wire75 & ~state.wire27;

        state.wire139 = state.wire67 ^ state.wire139;
        state.wire139 = state.wire121 | state.wire139;
        state.wire139 = state.wire142 ^ state.wire139;
        state.wire108 = state.wire75 ^ state.wire108;
        state.wire108 = state.wire108 ^ state.wire121;
        // These steps start from the entry values of wire17, wire1, wire25 and wire33. Each step
        // clears one entry wire's bits using the next, and the result is folded through wire80
        // into wire12.
        state.wire1 = state.wire17 & ~state.wire1;
        state.wire25 = state.wire1 & ~state.wire25;
        state.wire25 = state.wire33 & ~state.wire25;

        state.wire80 = state.wire25 ^ state.wire80;
        state.wire80 = state.wire80 | state.wire63;
        state.wire80 = state.wire103 ^ state.wire80;
        state.wire12 = state.wire80 ^ state.wire12;
        // wire12 selects the cases against the entry values of wire4, wire101, wire112, wire146
        // and wire20. wire36 and wire28 mask or widen each sub-case.
        state.wire80 = state.wire12 & ~state.wire101;
        state.wire80 = state.wire80 & ~state.wire36;
        state.wire103 = state.wire12 & state.wire4;
        state.wire103 = state.wire20 ^ state.wire103;
        state.wire25 = state.wire4 ^ state.wire12;
        // wire112 ^ (wire12 & ~wire112) gives wire112 | wire12. For example, wire112 1010 and
        // wire12 0110 give 0100, then 1110.
        state.wire33 = state.wire12 & ~state.wire112;
        state.wire33 = state.wire112 ^ state.wire33;

        state.wire33 = state.wire33 | state.wire36;
        state.wire1 = state.wire12 & state.wire4;
        state.wire1 = state.wire70 ^ state.wire1;
        state.wire70 = state.wire12 & ~state.wire146;
        state.wire70 = state.wire112 ^ state.wire70;
        state.wire17 = state.wire70 | state.wire36;
        state.wire17 = state.wire25 ^ state.wire17;
        state.wire70 = state.wire70 | state.wire36;
        state.wire70 = state.wire1 ^ state.wire70;

        state.wire70 = state.wire28 | state.wire70;
        state.wire1 = state.wire12 & ~state.wire20;
        state.wire1 = state.wire98 ^ state.wire1;
        state.wire33 = state.wire1 ^ state.wire33;
        state.wire104 = state.wire12 & state.wire104;
        state.wire104 = state.wire36 | state.wire104;
        state.wire1 = state.wire12 & ~state.wire4;
        state.wire1 = state.wire146 ^ state.wire1;
        state.wire104 = state.wire1 ^ state.wire104;
        state.wire70 = state.wire104 ^ state.wire70;
        state.wire129 = state.wire12 & ~state.wire129;

        state.wire129 = state.wire101 ^ state.wire129;
        state.wire80 = state.wire129 ^ state.wire80;
        state.wire129 = state.wire12 & ~state.wire146;
        state.wire129 = state.wire129 & ~state.wire36;
        state.wire129 = state.wire103 ^ state.wire129;
        state.wire129 = state.wire129 & ~state.wire28;
        state.wire129 = state.wire17 ^ state.wire129;
        // wire146 is narrowed in place only after every other read of its entry value.
        state.wire146 = state.wire12 & state.wire146;
        state.wire146 = state.wire112 ^ state.wire146;
        state.wire77 = state.wire146 ^ state.wire77;
        state.wire77 = state.wire28 | state.wire77;
        state.wire77 = state.wire33 ^ state.wire77;
        // wire58's entry value clears bits of wire77, and the result is folded into wire63. wire63
        // kept its entry value until now; from here it drives the steps that follow.
        state.wire33 = state.wire58 & ~state.wire77;
        state.wire33 = state.wire70 ^ state.wire33;
        state.wire63 = state.wire33 ^ state.wire63;
        // wire31 & ~wire63 is the first sub-case. Both copies of wire39 & ~wire33, in wire112 and
        // wire1, are taken before wire33 is reused.
        state.wire33 = state.wire31 & ~state.wire63;
        state.wire112 = state.wire39 & ~state.wire33;
        state.wire17 = state.wire33 ^ state.wire39;
        state.wire17 = state.wire17 & ~state.wire55;
        state.wire103 = state.wire39 & state.wire33;
        state.wire103 = state.wire103 & ~state.wire55;
        state.wire103 = state.wire33 ^ state.wire103;
        // wire31 & ~(wire31 & ~wire63) equals wire31 & wire63, and mixing it with the wire39 bits
        // outside it gives wire101 | wire39. For example, wire31 1100 and wire63 1010 give 0100,
        // then 1000.
        state.wire101 = state.wire31 & ~state.wire33;
        state.wire104 = state.wire39 & ~state.wire101;
        state.wire104 = state.wire101 ^ state.wire104;
        state.wire101 = state.wire39 & ~state.wire101;
        state.wire101 = state.wire55 | state.wire101;
        state.wire1 = state.wire39 & ~state.wire33;
        // wire98 = wire63 ^ wire31. wire39 & wire98 is formed twice because each copy is changed
        // in its own way, and wire98 is narrowed in place only after those reads.
        state.wire98 = state.wire63 ^ state.wire31;
        state.wire25 = state.wire39 & state.wire98;
        state.wire25 = state.wire33 ^ state.wire25;
        state.wire142 = state.wire39 & state.wire98;
        state.wire67 = state.wire98 ^ state.wire39;
        state.wire67 = state.wire67 & ~state.wire55;
        state.wire112 = state.wire98 ^ state.wire112;
        state.wire101 = state.wire112 ^ state.wire101;
        state.wire98 = state.wire39 & ~state.wire98;
        state.wire98 = state.wire33 ^ state.wire98;
        state.wire48 = state.wire98 ^ state.wire48;
        state.wire48 = state.wire47 & ~state.wire48;
        state.wire98 = state.wire63 & state.wire31;
        state.wire98 = state.wire39 & state.wire98;
        state.wire98 = state.wire31 ^ state.wire98;
        state.wire98 = state.wire55 | state.wire98;
        state.wire33 = state.wire39 & ~state.wire63;
        state.wire98 = state.wire33 ^ state.wire98;
        // wire63 finishes the values left by the wire96 steps: the results are folded into wire12
        // and wire30. wire30 is replaced here, and every later read sees this value.
        state.wire124 = state.wire63 & ~state.wire124;
        state.wire124 = state.wire64 ^ state.wire124;
        state.wire12 = state.wire124 ^ state.wire12;
        state.wire164 = state.wire164 & ~state.wire63;
        state.wire164 = state.wire86 ^ state.wire164;
        state.wire30 = state.wire164 ^ state.wire30;
        state.wire164 = state.wire63 | state.wire31;
        state.wire118 = state.wire164 ^ state.wire118;
        state.wire124 = state.wire55 & ~state.wire118;
        state.wire124 = state.wire104 ^ state.wire124;
        state.wire124 = state.wire47 & ~state.wire124;
        state.wire118 = state.wire55 | state.wire118;
        state.wire64 = state.wire55 & ~state.wire164;
        state.wire64 = state.wire112 ^ state.wire64;
        state.wire64 = state.wire47 & state.wire64;
        state.wire112 = state.wire39 & state.wire63;
        // wire26 is replaced; together with the new wire34 it gives the cases used with wire2 and
        // wire105. wire86 is their XOR, wire33 their AND, wire162 and wire160 the bits set in only
        // one of them, and wire92 their OR.
        state.wire111 = state.wire63 & ~state.wire111;
        state.wire111 = state.wire86 ^ state.wire111;
        state.wire26 = state.wire111 ^ state.wire26;
        state.wire111 = state.wire50 & state.wire26;
        state.wire86 = state.wire34 ^ state.wire26;
        state.wire33 = state.wire34 & state.wire26;
        state.wire162 = state.wire34 & ~state.wire26;
        state.wire114 = state.wire26 | state.wire162;
        state.wire160 = state.wire26 & ~state.wire34;
        state.wire92 = state.wire26 | state.wire34;
        // wire63 ^ (wire39 & ~wire63) gives wire63 | wire39.
        state.wire68 = state.wire39 & ~state.wire63;
        state.wire68 = state.wire63 ^ state.wire68;
        state.wire116 = state.wire68 & ~state.wire55;
        state.wire158 = state.wire63 & state.wire158;
        state.wire158 = state.wire18 ^ state.wire158;
        state.wire40 = state.wire158 ^ state.wire40;
        state.wire123 = state.wire63 ^ state.wire123;
        state.wire91 = state.wire123 ^ state.wire91;
        state.wire67 = state.wire123 ^ state.wire67;
        state.wire67 = state.wire47 & state.wire67;
        state.wire67 = state.wire91 ^ state.wire67;
        state.wire91 = state.wire63 & ~state.wire31;
        state.wire142 = state.wire91 ^ state.wire142;
        state.wire17 = state.wire142 ^ state.wire17;
        state.wire48 = state.wire17 ^ state.wire48;
        state.wire125 = state.wire91 ^ state.wire125;
        state.wire125 = state.wire125 & ~state.wire55;
        state.wire125 = state.wire25 ^ state.wire125;
        state.wire125 = state.wire47 & state.wire125;
        state.wire125 = state.wire103 ^ state.wire125;
        state.wire125 = state.wire89 | state.wire125;
        state.wire112 = state.wire91 ^ state.wire112;
        state.wire112 = state.wire47 & ~state.wire112;
        state.wire112 = state.wire101 ^ state.wire112;
        state.wire125 = state.wire112 ^ state.wire125;
        state.wire8 = state.wire125 ^ state.wire8;
        // wire91 ^ (wire39 & wire91) leaves wire91 & ~wire39. For example, wire91 0110 and wire39
        // 0011 give 0010, then 0100. The chain ends by mixing in wire58's entry value.
        state.wire125 = state.wire39 & state.wire91;
        state.wire125 = state.wire91 ^ state.wire125;
        state.wire125 = state.wire125 & ~state.wire55;
        state.wire125 = state.wire164 ^ state.wire125;
        state.wire124 = state.wire125 ^ state.wire124;
        state.wire124 = state.wire124 & ~state.wire89;
        state.wire124 = state.wire48 ^ state.wire124;
        state.wire124 = state.wire124 ^ state.wire58;
        state.wire1 = state.wire91 ^ state.wire1;
        state.wire116 = state.wire1 ^ state.wire116;
        state.wire64 = state.wire116 ^ state.wire64;
        // wire91 is widened by wire31 in place, after every step that needed wire63 & ~wire31. It
        // then drives the chain that replaces wire60.
        state.wire91 = state.wire31 | state.wire91;
        state.wire116 = state.wire91 ^ state.wire39;
        state.wire116 = state.wire116 & ~state.wire55;
        state.wire116 = state.wire68 ^ state.wire116;
        state.wire116 = state.wire47 & ~state.wire116;

        state.wire116 = state.wire98 ^ state.wire116;
        state.wire116 = state.wire89 | state.wire116;
        state.wire116 = state.wire67 ^ state.wire116;
        state.wire60 = state.wire116 ^ state.wire60;
        // wire60 ^ (wire30 | wire60) is wire30 & ~wire60. wire60 & ~wire30 is kept in both wire68
        // and wire48, because each copy is mixed with a different term once wire22 is replaced.
        state.wire116 = state.wire30 | state.wire60;
        state.wire116 = state.wire60 ^ state.wire116;
        state.wire67 = state.wire60 & ~state.wire30;
        state.wire98 = state.wire60 & ~state.wire122;
        state.wire68 = state.wire60 & ~state.wire30;
        state.wire1 = state.wire30 | state.wire60;
        state.wire48 = state.wire60 & ~state.wire30;

        // wire10's only earlier read was at the top of the method, so later steps see this value.
        state.wire91 = state.wire39 & state.wire91;
        state.wire91 = state.wire164 ^ state.wire91;
        state.wire118 = state.wire91 ^ state.wire118;
        state.wire118 = state.wire47 & state.wire118;
        state.wire91 = state.wire55 | state.wire91;
        state.wire91 = state.wire104 ^ state.wire91;
        state.wire118 = state.wire91 ^ state.wire118;
        state.wire118 = state.wire118 & ~state.wire89;
        state.wire118 = state.wire64 ^ state.wire118;
        state.wire10 = state.wire118 ^ state.wire10;
        // wire77 is cleared under wire58 (still its entry value) and folded into wire53. wire53
        // drives the next steps with wire29, wire45, wire110, wire37, wire61 and wire7.
        state.wire77 = state.wire77 & ~state.wire58;
        state.wire77 = state.wire70 ^ state.wire77;
        state.wire53 = state.wire77 ^ state.wire53;
        // wire53 & ~wire45 and wire53 & ~wire29 are each formed more than once, because the
        // earlier copy is consumed or changed in place before the next one is needed.
        state.wire77 = state.wire29 ^ state.wire53;
        state.wire77 = state.wire77 & ~state.wire37;
        state.wire70 = state.wire53 & state.wire110;
        state.wire70 = state.wire70 & ~state.wire37;
        state.wire118 = state.wire53 & state.wire145;
        state.wire118 = state.wire78 ^ state.wire118;
        state.wire118 = state.wire118 & ~state.wire37;
        // wire78 ^ (wire53 & wire78) leaves wire78 & ~wire53. For example, wire78 1100 and wire53
        // 1010 give 1000, then 0100.
        state.wire64 = state.wire53 & state.wire78;
        state.wire64 = state.wire78 ^ state.wire64;
        state.wire91 = state.wire53 & ~state.wire29;
        state.wire91 = state.wire91 & state.wire37;
        state.wire104 = state.wire53 & ~state.wire45;
        state.wire113 = state.wire104 ^ state.wire113;
        state.wire113 = state.wire61 & state.wire113;
        state.wire104 = state.wire53 & ~state.wire45;
        state.wire104 = state.wire94 ^ state.wire104;
        state.wire118 = state.wire104 ^ state.wire118;
        state.wire113 = state.wire118 ^ state.wire113;
        state.wire113 = state.wire113 | state.wire7;
        state.wire118 = state.wire95 ^ state.wire53;
        state.wire118 = state.wire118 ^ state.wire37;
        state.wire104 = state.wire53 & ~state.wire29;
        state.wire104 = state.wire29 ^ state.wire104;
        state.wire164 = state.wire104 & ~state.wire37;
        state.wire164 = state.wire78 ^ state.wire164;
        state.wire104 = state.wire37 | state.wire104;
        state.wire104 = state.wire53 ^ state.wire104;
        state.wire104 = state.wire61 & state.wire104;
        state.wire104 = state.wire164 ^ state.wire104;
        state.wire113 = state.wire104 ^ state.wire113;
        // wire2 is replaced after its only earlier read. wire2 & ~wire149 is formed three times,
        // and the last copy, mixed with wire2, gives wire2 & wire149.
        state.wire2 = state.wire113 ^ state.wire2;
        state.wire113 = state.wire2 & ~state.wire149;
        state.wire104 = state.wire2 & ~state.wire149;
        state.wire164 = state.wire162 & state.wire2;
        state.wire164 = state.wire10 | state.wire164;
        state.wire125 = state.wire2 & ~state.wire149;
        state.wire125 = state.wire2 ^ state.wire125;
        state.wire112 = state.wire86 & ~state.wire2;
        state.wire101 = state.wire2 & ~state.wire160;
        state.wire101 = state.wire101 & ~state.wire10;
        state.wire103 = state.wire53 & ~state.wire29;
        state.wire103 = state.wire110 ^ state.wire103;
        state.wire73 = state.wire103 ^ state.wire73;

        state.wire73 = state.wire61 & state.wire73;
        state.wire103 = state.wire53 & state.wire110;
        state.wire103 = state.wire78 ^ state.wire103;
        state.wire25 = state.wire53 & state.wire45;
        state.wire91 = state.wire25 ^ state.wire91;
        state.wire91 = state.wire61 & state.wire91;
        state.wire91 = state.wire70 ^ state.wire91;
        state.wire91 = state.wire7 | state.wire91;
        state.wire25 = state.wire37 | state.wire25;
        state.wire25 = state.wire64 ^ state.wire25;
        state.wire73 = state.wire25 ^ state.wire73;
        state.wire95 = state.wire53 & state.wire95;
        state.wire95 = state.wire29 ^ state.wire95;
        state.wire69 = state.wire95 ^ state.wire69;
        state.wire69 = state.wire61 & ~state.wire69;
        state.wire145 = state.wire145 ^ state.wire53;
        state.wire95 = state.wire53 & ~state.wire110;

        state.wire95 = state.wire143 ^ state.wire95;
        state.wire95 = state.wire37 & ~state.wire95;
        state.wire95 = state.wire103 ^ state.wire95;
        state.wire87 = state.wire95 ^ state.wire87;
        state.wire91 = state.wire87 ^ state.wire91;
        // wire4 is replaced after its reads with wire12, and together with wire26 and wire50 it
        // selects the next cases. wire50 & wire143 is formed four times because each copy is used
        // differently.
        state.wire4 = state.wire91 ^ state.wire4;
        state.wire91 = state.wire12 & state.wire4;
        state.wire87 = state.wire4 & state.wire26;
        state.wire95 = state.wire50 & state.wire87;
        state.wire111 = state.wire87 ^ state.wire111;
        state.wire143 = state.wire4 & ~state.wire26;
        // wire4 & ~(wire4 & ~wire26) equals wire4 & wire26. For example, wire4 1100 and wire26
        // 1010 give 0100, then 1000.
        state.wire25 = state.wire4 & ~state.wire143;

        state.wire64 = state.wire50 & ~state.wire25;
        state.wire70 = state.wire50 & ~state.wire143;
        state.wire17 = state.wire50 & state.wire143;
        state.wire142 = state.wire50 & state.wire143;
        state.wire123 = state.wire50 & state.wire143;
        state.wire123 = state.wire26 ^ state.wire123;
        state.wire95 = state.wire143 ^ state.wire95;
        state.wire158 = state.wire50 & state.wire143;
        state.wire143 = state.wire50 & ~state.wire143;
        state.wire143 = state.wire26 ^ state.wire143;
        // wire4 ^ (wire50 & ~wire4) gives wire4 | wire50. After that, wire140 = wire26 ^ wire4
        // selects the remaining cases.
        state.wire18 = state.wire50 & ~state.wire4;
        state.wire18 = state.wire4 ^ state.wire18;
        state.wire140 = state.wire26 ^ state.wire4;
        state.wire70 = state.wire140 ^ state.wire70;
        state.wire120 = state.wire50 & ~state.wire140;

        state.wire120 = state.wire87 ^ state.wire120;
        state.wire87 = state.wire50 & state.wire140;
        state.wire87 = state.wire25 ^ state.wire87;
        state.wire25 = state.wire26 | state.wire4;
        state.wire158 = state.wire25 ^ state.wire158;
        state.wire64 = state.wire25 ^ state.wire64;
        state.wire141 = state.wire50 & ~state.wire4;
        state.wire141 = state.wire140 ^ state.wire141;
        state.wire79 = state.wire50 & ~state.wire4;
        state.wire79 = state.wire25 ^ state.wire79;
        state.wire25 = state.wire26 & ~state.wire4;
        state.wire147 = state.wire50 & state.wire25;
        state.wire142 = state.wire25 ^ state.wire142;
        // wire25 | wire4, where wire25 is wire26 & ~wire4, equals wire26 | wire4.
        state.wire137 = state.wire25 | state.wire4;
        state.wire128 = state.wire50 & state.wire137;
        state.wire128 = state.wire140 ^ state.wire128;
        state.wire131 = state.wire50 & state.wire137;
        state.wire131 = state.wire26 ^ state.wire131;
        // wire94 is still wire29 & ~wire45. The chain through it replaces wire16, and wire16 &
        // ~wire32 mixed with wire32 gives wire16 | wire32.
        state.wire154 = state.wire53 & ~state.wire94;
        state.wire154 = state.wire78 ^ state.wire154;
        state.wire154 = state.wire37 | state.wire154;
        state.wire154 = state.wire103 ^ state.wire154;
        state.wire69 = state.wire154 ^ state.wire69;
        state.wire69 = state.wire69 & ~state.wire7;
        state.wire69 = state.wire73 ^ state.wire69;
        state.wire16 = state.wire69 ^ state.wire16;
        state.wire69 = state.wire16 & ~state.wire32;
        state.wire69 = state.wire32 ^ state.wire69;
        state.wire73 = state.wire16 & ~state.wire32;
        state.wire154 = state.wire32 ^ state.wire16;
        state.wire103 = state.wire16 & state.wire32;
        state.wire94 = state.wire53 & ~state.wire94;

        state.wire94 = state.wire110 ^ state.wire94;
        state.wire77 = state.wire94 ^ state.wire77;
        state.wire94 = state.wire61 & ~state.wire77;
        state.wire94 = state.wire118 ^ state.wire94;
        state.wire77 = state.wire61 & state.wire77;
        state.wire118 = state.wire45 ^ state.wire53;
        state.wire118 = state.wire118 & ~state.wire37;
        state.wire118 = state.wire145 ^ state.wire118;
        state.wire77 = state.wire118 ^ state.wire77;
        state.wire77 = state.wire77 & ~state.wire7;
        state.wire77 = state.wire94 ^ state.wire77;
        // wire22 is replaced after its only earlier read. wire22 & wire60 is widened by wire30
        // twice, because each copy is mixed with a different term.
        state.wire22 = state.wire77 ^ state.wire22;
        state.wire77 = state.wire60 | state.wire22;
        state.wire48 = state.wire77 ^ state.wire48;
        state.wire94 = state.wire77 & ~state.wire60;
        state.wire94 = state.wire30 | state.wire94;

        state.wire118 = state.wire22 & state.wire60;
        state.wire145 = state.wire30 | state.wire118;
        state.wire145 = state.wire77 ^ state.wire145;
        state.wire110 = state.wire30 | state.wire118;
        state.wire78 = state.wire60 & ~state.wire118;
        state.wire132 = state.wire78 ^ state.wire30;
        state.wire68 = state.wire22 ^ state.wire68;
        state.wire82 = state.wire22 ^ state.wire60;
        state.wire81 = state.wire30 | state.wire82;
        state.wire81 = state.wire118 ^ state.wire81;
        state.wire102 = state.wire82 & ~state.wire30;
        state.wire102 = state.wire77 ^ state.wire102;
        state.wire77 = state.wire22 & ~state.wire60;
        state.wire110 = state.wire77 ^ state.wire110;
        state.wire56 = state.wire77 & ~state.wire30;
        state.wire56 = state.wire60 ^ state.wire56;
        state.wire119 = state.wire77 & ~state.wire30;
        state.wire77 = state.wire77 & ~state.wire30;
        state.wire77 = state.wire82 ^ state.wire77;
        state.wire88 = state.wire146 ^ state.wire88;
        state.wire88 = state.wire28 | state.wire88;
        state.wire88 = state.wire80 ^ state.wire88;
        state.wire80 = state.wire58 & ~state.wire88;
        state.wire80 = state.wire129 ^ state.wire80;
        // wire49 absorbs the wire129 mix and finishes the outputs left by the wire41 steps. Each
        // is widened by wire49 or kept outside it, then mixed with a term from those steps, most
        // of them also passing through wire134.
        state.wire49 = state.wire80 ^ state.wire49;
        state.wire138 = state.wire49 | state.wire138;
        state.wire138 = state.wire99 ^ state.wire138;
        state.wire138 = state.wire134 | state.wire138;
        state.wire72 = state.wire49 | state.wire72;
        state.wire72 = state.wire127 ^ state.wire72;
        state.wire150 = state.wire49 | state.wire150;
        state.wire150 = state.wire66 ^ state.wire150;
        state.wire150 = state.wire150 & ~state.wire134;
        state.wire144 = state.wire144 & ~state.wire49;
        state.wire144 = state.wire100 ^ state.wire144;
        state.wire74 = state.wire49 | state.wire74;
        state.wire74 = state.wire106 ^ state.wire74;
        state.wire74 = state.wire134 | state.wire74;
        state.wire74 = state.wire144 ^ state.wire74;
        // wire14 is replaced here. Earlier reads saw its entry value; the steps right after read
        // this one.
        state.wire14 = state.wire74 ^ state.wire14;
        state.wire74 = state.wire14 | state.wire30;
        state.wire144 = state.wire1 & ~state.wire14;
        state.wire155 = state.wire49 | state.wire155;
        state.wire155 = state.wire163 ^ state.wire155;
        state.wire138 = state.wire155 ^ state.wire138;
        // wire0 is replaced here, after its many uses as a selector. The new value is combined
        // with wire32, wire8 and the rebuilt wire54.
        state.wire0 = state.wire138 ^ state.wire0;
        state.wire138 = state.wire32 & ~state.wire0;
        state.wire138 = state.wire8 & ~state.wire138;
        state.wire155 = state.wire54 & ~state.wire0;
        state.wire163 = state.wire54 & ~state.wire0;
        state.wire106 = state.wire54 & state.wire0;
        // wire30 & ~(wire54 & wire0) keeps the wire30 bits outside what wire54 and wire0 share.
        // For example, wire30 1110, wire54 1100 and wire0 1010 give 1000, then 0110.
        state.wire100 = state.wire54 & state.wire0;
        state.wire100 = state.wire30 & ~state.wire100;
        state.wire66 = state.wire54 & ~state.wire0;
        state.wire73 = state.wire0 & state.wire73;

        state.wire154 = state.wire154 & ~state.wire0;
        state.wire127 = state.wire54 & ~state.wire0;
        state.wire127 = state.wire127 & state.wire30;
        state.wire99 = state.wire54 & ~state.wire0;
        state.wire13 = state.wire13 & ~state.wire49;
        state.wire13 = state.wire153 ^ state.wire13;
        state.wire13 = state.wire134 | state.wire13;
        state.wire13 = state.wire72 ^ state.wire13;
        // wire36 is replaced after its reads with wire12. wire105 is replaced next; its only
        // earlier read was at the top of the method.
        state.wire36 = state.wire13 ^ state.wire36;
        state.wire151 = state.wire151 & ~state.wire49;
        state.wire151 = state.wire126 ^ state.wire151;
        state.wire150 = state.wire151 ^ state.wire150;
        state.wire105 = state.wire150 ^ state.wire105;

        // wire105 selects among the wire26 and wire34 cases, and wire2 and wire10 mask or widen
        // each combination. Names are reused for successive partial results, so each read depends
        // on the latest assignment above it.
        state.wire150 = state.wire105 & state.wire160;
        state.wire150 = state.wire150 & ~state.wire2;
        state.wire151 = state.wire160 ^ state.wire105;
        state.wire151 = state.wire2 | state.wire151;
        state.wire126 = state.wire105 & state.wire34;
        state.wire126 = state.wire33 ^ state.wire126;
        state.wire33 = state.wire126 & ~state.wire2;
        state.wire13 = state.wire105 & state.wire114;
        state.wire13 = state.wire2 | state.wire13;
        state.wire72 = state.wire105 & ~state.wire92;
        state.wire72 = state.wire86 ^ state.wire72;
        state.wire112 = state.wire72 ^ state.wire112;
        state.wire112 = state.wire112 & ~state.wire10;
        state.wire112 = state.wire150 ^ state.wire112;
        state.wire150 = state.wire105 & ~state.wire34;
        state.wire150 = state.wire86 ^ state.wire150;
        state.wire13 = state.wire150 ^ state.wire13;
        // wire34 ^ (wire105 & wire34) leaves wire34 & ~wire105. For example, wire34 0110 and
        // wire105 0011 give 0010, then 0100.
        state.wire150 = state.wire105 & state.wire34;
        state.wire150 = state.wire34 ^ state.wire150;
        state.wire150 = state.wire2 | state.wire150;
        state.wire162 = state.wire105 & state.wire162;
        state.wire151 = state.wire162 ^ state.wire151;
        state.wire151 = state.wire151 | state.wire10;
        state.wire162 = state.wire105 & state.wire34;
        state.wire162 = state.wire160 ^ state.wire162;
        state.wire162 = state.wire162 & ~state.wire2;
        state.wire162 = state.wire126 ^ state.wire162;

        state.wire162 = state.wire162 & ~state.wire10;
        state.wire162 = state.wire13 ^ state.wire162;
        state.wire13 = state.wire2 | state.wire105;
        state.wire13 = state.wire10 & state.wire13;
        state.wire126 = state.wire105 & ~state.wire86;
        state.wire126 = state.wire34 ^ state.wire126;
        state.wire153 = state.wire2 | state.wire126;
        state.wire80 = state.wire105 & ~state.wire34;
        state.wire80 = state.wire2 | state.wire80;
        state.wire80 = state.wire126 ^ state.wire80;
        state.wire92 = state.wire105 & ~state.wire92;
        state.wire92 = state.wire160 ^ state.wire92;
        state.wire126 = state.wire105 & state.wire160;
        state.wire126 = state.wire26 ^ state.wire126;
        state.wire126 = state.wire2 | state.wire126;
        state.wire126 = state.wire72 ^ state.wire126;
        state.wire101 = state.wire126 ^ state.wire101;
        // wire126 is read twice, into wire150 and into wire33, before it is reused.
        state.wire126 = state.wire105 & ~state.wire26;
        state.wire126 = state.wire86 ^ state.wire126;
        state.wire150 = state.wire126 ^ state.wire150;
        state.wire13 = state.wire150 ^ state.wire13;
        state.wire150 = state.wire10 | state.wire150;
        state.wire150 = state.wire80 ^ state.wire150;
        state.wire33 = state.wire126 ^ state.wire33;
        state.wire33 = state.wire33 | state.wire10;
        state.wire33 = state.wire92 ^ state.wire33;
        state.wire92 = state.wire105 & ~state.wire160;
        state.wire92 = state.wire34 ^ state.wire92;
        state.wire92 = state.wire92 & ~state.wire2;
        state.wire151 = state.wire92 ^ state.wire151;
        // wire114 is wire26 | (wire34 & ~wire26), which equals wire26 | wire34.
        state.wire114 = state.wire105 & state.wire114;
        state.wire114 = state.wire160 ^ state.wire114;
        state.wire153 = state.wire114 ^ state.wire153;
        state.wire164 = state.wire153 ^ state.wire164;
        // wire58's entry value is consumed for the last time. The result is folded into wire35,
        // which drives the final steps with wire19, wire27, wire57, wire3 and wire43.
        state.wire58 = state.wire88 & ~state.wire58;
        state.wire58 = state.wire129 ^ state.wire58;
        state.wire35 = state.wire58 ^ state.wire35;
        state.wire161 = state.wire35 | state.wire161;
        state.wire161 = state.wire133 ^ state.wire161;
        state.wire161 = state.wire161 & state.wire43;
        state.wire65 = state.wire65 & ~state.wire35;
        state.wire65 = state.wire108 ^ state.wire65;
        state.wire75 = state.wire35 | state.wire75;

        state.wire75 = state.wire97 ^ state.wire75;
        // wire19 & ~(wire19 & ~wire35) equals wire19 & wire35. For example, wire19 1100 and wire35
        // 1010 give 0100, then 1000. This value is widened by wire27 twice.
        state.wire97 = state.wire19 & ~state.wire35;
        state.wire108 = state.wire19 & ~state.wire97;
        state.wire133 = state.wire3 | state.wire108;
        state.wire58 = state.wire27 | state.wire108;
        state.wire108 = state.wire27 | state.wire108;
        state.wire108 = state.wire57 & state.wire108;
        // wire97 ^ (wire97 & ~wire27) gives wire97 & wire27.
        state.wire129 = state.wire97 & ~state.wire27;
        state.wire129 = state.wire97 ^ state.wire129;
        state.wire129 = state.wire57 & state.wire129;
        // wire6 is replaced after every earlier read and is then combined with wire122 and wire60
        // at once.
        state.wire157 = state.wire157 & ~state.wire35;
        state.wire157 = state.wire152 ^ state.wire157;
        state.wire161 = state.wire157 ^ state.wire161;
        state.wire6 = state.wire161 ^ state.wire6;
        // (wire6 | wire122) ^ wire122 equals wire6 & ~wire122. For example, wire6 1100 and wire122
        // 1010 give 1110, then 0100.
        state.wire161 = state.wire6 | state.wire122;
        state.wire161 = state.wire122 ^ state.wire161;
        state.wire157 = state.wire161 & state.wire60;
        state.wire161 = state.wire161 & state.wire60;
        state.wire152 = state.wire60 & ~state.wire6;

        state.wire152 = state.wire52 & ~state.wire152;
        state.wire88 = state.wire6 | state.wire122;
        state.wire153 = state.wire88 & ~state.wire60;
        state.wire88 = state.wire60 | state.wire88;
        // Where wire57 is clear, the wire160 chain yields wire19. Where wire57 is set, the wire19
        // terms cancel and the complement of wire35 & ~wire27 remains. The chain then ends outside
        // wire11.
        state.wire114 = state.wire35 ^ state.wire27;
        state.wire114 = state.wire57 & state.wire114;
        state.wire160 = state.wire35 & ~state.wire27;
        state.wire160 = state.wire19 ^ state.wire160;
        state.wire160 = state.wire57 & ~state.wire160;
        state.wire160 = state.wire19 ^ state.wire160;
        state.wire160 = state.wire3 | state.wire160;
        state.wire160 = state.wire129 ^ state.wire160;
        state.wire160 = state.wire160 & ~state.wire11;
        state.wire130 = state.wire35 | state.wire130;
        state.wire130 = state.wire59 ^ state.wire130;

        state.wire130 = state.wire43 & ~state.wire130;
        state.wire130 = state.wire65 ^ state.wire130;
        state.wire135 = state.wire130 ^ state.wire135;
        // wire135 clears or widens partial results from the wire105 steps before they are mixed
        // into wire39, wire45, wire134 and wire33. wire39, wire45 and wire134 are replaced only
        // after all their earlier reads.
        state.wire151 = state.wire151 & ~state.wire135;
        state.wire151 = state.wire13 ^ state.wire151;
        state.wire39 = state.wire151 ^ state.wire39;
        state.wire101 = state.wire101 & ~state.wire135;
        state.wire101 = state.wire164 ^ state.wire101;
        state.wire45 = state.wire101 ^ state.wire45;
        state.wire101 = state.wire2 & ~state.wire135;
        state.wire112 = state.wire135 | state.wire112;

        state.wire112 = state.wire162 ^ state.wire112;
        state.wire134 = state.wire112 ^ state.wire134;
        state.wire33 = state.wire135 | state.wire33;
        state.wire33 = state.wire150 ^ state.wire33;
        state.wire33 = state.wire33 ^ state.wire43;
        state.wire125 = state.wire125 & ~state.wire135;
        state.wire76 = state.wire35 | state.wire76;
        state.wire76 = state.wire107 ^ state.wire76;
        state.wire76 = state.wire76 & state.wire43;
        state.wire107 = state.wire35 ^ state.wire19;

        state.wire159 = state.wire107 ^ state.wire159;
        state.wire150 = state.wire159 ^ state.wire57;
        state.wire159 = state.wire57 | state.wire159;
        // wire112 is reused for wire35 & ~wire19 after wire134 has absorbed its earlier value.
        state.wire112 = state.wire35 & ~state.wire19;
        state.wire162 = state.wire112 ^ state.wire27;
        state.wire162 = state.wire162 ^ state.wire57;
        state.wire93 = state.wire112 ^ state.wire93;
        state.wire108 = state.wire93 ^ state.wire108;
        state.wire108 = state.wire108 & ~state.wire3;
        state.wire164 = state.wire112 & ~state.wire27;
        state.wire151 = state.wire112 & ~state.wire27;
        state.wire151 = state.wire97 ^ state.wire151;
        state.wire58 = state.wire112 ^ state.wire58;
        state.wire13 = state.wire57 & ~state.wire58;
        state.wire13 = state.wire151 ^ state.wire13;
        state.wire108 = state.wire13 ^ state.wire108;
        state.wire58 = state.wire57 & state.wire58;
        state.wire13 = state.wire35 & ~state.wire27;
        state.wire13 = state.wire97 ^ state.wire13;
        state.wire114 = state.wire13 ^ state.wire114;
        state.wire114 = state.wire114 & ~state.wire3;
        state.wire13 = state.wire35 & ~state.wire27;
        state.wire13 = state.wire57 & ~state.wire13;
        // wire151 ends as wire97 ^ (wire27 | wire35), and wire130 ends as that value widened by
        // wire57. Like every assignment here, these stay in the shared state after return.
        state.wire151 = state.wire27 | state.wire35;
        state.wire151 = state.wire97 ^ state.wire151;
        state.wire130 = state.wire151 | state.wire57;
    }

}
