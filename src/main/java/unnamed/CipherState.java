/*
 * Holds only public long fields and no methods, so any code that uses it reads and writes each
 * field by name. A new instance starts with every field at zero, the Java default for long fields.
 */
package unnamed;

/**
 * The bitsliced lanes that the block transforms read and write in place.
 */
final class CipherState {
    /**
     * The class is package-private, so only code in this package can reach these fields. No field
     * is volatile and no code guards them, so the class itself orders no access between threads.
     */
    public long A, B, C, D, E, F, G, H, I, J, K, L;
    public long M, N, O, P, Q, R, S, T, U, V, W, X;
    public long Y, Z, a, aA, aB, aC, aD, aE, aF, aG, aH, aI;
    public long aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU;
    public long aV, aW, aX, aY, aZ, aa, ab, ac, ad, ae, af, ag;
    public long ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as;
    public long at, au, av, aw, ax, ay, az, b, bA, bB, bC, bD;
    public long bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP;
    public long bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb;
    public long bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn;
    public long bo, bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz;
    public long c, ca, cb, cc, cd, ce, cf, cg, ch, ci, d, e;
    public long f, g, h, i, j, k, l, m, n, o, p, q;
    /**
     * The numbered wire names skip values, for example wire116 is followed by wire118 and wire147
     * by wire149, so no name can be built from a counter.
     */
    public long r, s, t, u, v, w, wire0, wire1, wire10, wire100, wire101, wire102;
    public long wire103, wire104, wire105, wire106, wire107, wire108, wire11, wire110, wire111, wire112, wire113, wire114;
    public long wire115, wire116, wire118, wire119, wire12, wire120, wire121, wire122, wire123, wire124, wire125, wire126;
    public long wire127, wire128, wire129, wire13, wire130, wire131, wire132, wire133, wire134, wire135, wire136, wire137;
    public long wire138, wire139, wire14, wire140, wire141, wire142, wire143, wire144, wire145, wire146, wire147, wire149;
    public long wire15, wire150, wire151, wire152, wire153, wire154, wire155, wire157, wire158, wire159, wire16, wire160;
    public long wire161, wire162, wire163, wire164, wire17, wire18, wire19, wire2, wire20, wire22, wire23, wire25;
    public long wire26, wire27, wire28, wire29, wire3, wire30, wire31, wire32, wire33, wire34, wire35, wire36;
    public long wire37, wire38, wire39, wire4, wire40, wire41, wire43, wire45, wire46, wire47, wire48, wire49;
    public long wire5, wire50, wire51, wire52, wire53, wire54, wire55, wire56, wire57, wire58, wire59, wire6;
    public long wire60, wire61, wire62, wire63, wire64, wire65, wire66, wire67, wire68, wire69, wire7, wire70;
    public long wire71, wire72, wire73, wire74, wire75, wire76, wire77, wire78, wire79, wire8, wire80, wire81;
    public long wire82, wire85, wire86, wire87, wire88, wire89, wire9, wire91, wire92, wire93, wire94, wire95;
    public long wire96, wire97, wire98, wire99, x, x0, x1, x10, x100, x101, x102, x103;
    public long x104, x105, x106, x107, x108, x109, x11, x110, x111, x112, x113, x114;
    /**
     * The x-numbered names skip values too, for example x122 is followed by x124.
     */
    public long x115, x116, x117, x118, x119, x12, x120, x121, x122, x124, x125, x126;
    public long x127, x128, x129, x13, x130, x131, x132, x133, x134, x136, x137, x138;
    public long x139, x14, x140, x141, x142, x143, x144, x145, x146, x147, x148, x149;
    public long x15, x150, x151, x152, x153, x154, x155, x156, x157, x158, x159, x16;
    public long x160, x161, x162, x163, x164, x165, x166, x167, x168, x169, x17, x170;
    public long x171, x172, x173, x174, x175, x176, x177, x178, x179, x18, x180, x181;
    public long x182, x183, x184, x185, x186, x187, x188, x19, x2, x21, x22, x23;
    public long x24, x25, x26, x27, x29, x3, x30, x31, x32, x33, x34, x35;
    public long x36, x37, x38, x39, x4, x40, x41, x42, x43, x44, x45, x46;
    public long x47, x48, x50, x51, x52, x53, x54, x55, x56, x57, x58, x59;
    public long x6, x60, x61, x62, x63, x64, x65, x66, x67, x68, x69, x7;
    public long x70, x71, x72, x73, x74, x75, x76, x77, x78, x79, x8, x80;
    public long x81, x82, x83, x85, x86, x87, x88, x89, x9, x90, x91, x92;
    public long x93, x94, x95, x96, x97, x98, x99, y, z;
}
