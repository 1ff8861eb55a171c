/*
 * Holds a byte string whose contents are split across several byte arrays, with no single array
 * holding them all. Every read, compare, copy and hash walks the segments in order, using the
 * directory to turn a logical offset into an array and a position inside it. Text conversions and
 * serialization go through a flat copy built by H(). All other operations read the arrays in
 * place.
 */
package okio

import java.security.MessageDigest
import okio.internal.c

class z(
  segments: Array<ByteArray>,
  directory: IntArray,
) : ByteString(ByteString.e.i()) {
  @Transient
  private val segments: Array<ByteArray> = segments

  // First half: cumulative end offset of each segment; second half: start position inside that segment.
  @Transient
  private val directory: IntArray = directory

  fun L(): IntArray {
    return directory
  }

  fun N(): Array<ByteArray> {
    return segments
  }

  /**
   * Builds a flat ByteString from a fresh contiguous copy each time it is called.
   */
  private fun P(): ByteString {
    return ByteString(H())
  }

  override fun G(): ByteString {
    return P().G()
  }

  override fun a(): String {
    return P().a()
  }

  override fun n(): String {
    return P().n()
  }

  override fun p(): ByteArray {
    return H()
  }

  override fun l(): Int {
    // The last cumulative end offset is the total length. For example, segments of 3 and 5 bytes
    // starting at 2 and 0 give the directory [3, 8, 2, 0], so the length is 8.
    return L()[N().size - 1]
  }

  override fun q(pos: Int): Byte {
    b.b(L()[N().size - 1].toLong(), pos.toLong(), 1L)
    // c.b gives the index of the segment that holds pos. With the directory [3, 8, 2, 0], pos 4 is
    // in segment 1, which has offset 3 and start 0, so the byte read is N()[1][1].
    val segment: Int = c.b(this, pos)
    val segmentOffset = if (segment == 0) 0 else L()[segment - 1]
    val segmentPos = L()[N().size + segment]
    return N()[segment][pos - segmentOffset + segmentPos]
  }

  /**
   * Appends segments that point into the existing arrays instead of copying the bytes. The flags
   * mark them shared and not owned. With the directory [3, 8, 2, 0], offset 2 and count 4 add 1
   * byte from array 0 at position 4, then 3 bytes from array 1 at position 0.
   */
  override fun K(buffer: Buffer, offset: Int, byteCount: Int) {
    val limit: Int = offset + byteCount
    var segment: Int = c.b(this, offset)
    var index: Int = offset
    while (index < limit) {
      val segmentOffset = if (segment == 0) 0 else L()[segment - 1]
      val segmentSize: Int = L()[segment] - segmentOffset
      val segmentPos = L()[N().size + segment]
      val count: Int = minOf(limit, segmentSize + segmentOffset) - index
      val start: Int = segmentPos + (index - segmentOffset)
      val copy = Segment(N()[segment], start, start + count, true, false)
      val head: Segment? = buffer.head
      // An empty buffer gets the copy as a one-element circular list. Otherwise the copy is pushed
      // after the current tail.
      if (head == null) {
        copy.prev = copy
        copy.next = copy.prev
        buffer.head = copy.next
      } else {
        head.prev!!.push(copy)
      }
      index += count
      segment++
    }
    buffer.size += byteCount.toLong()
  }

  override fun u(
    offset: Int,
    other: ByteString,
    otherOffset: Int,
    byteCount: Int,
  ): Boolean {
    var otherOffset: Int = otherOffset
    if (offset < 0 || offset > E() - byteCount) return false
    val limit: Int = offset + byteCount
    var segment: Int = c.b(this, offset)
    var index: Int = offset
    while (index < limit) {
      val segmentOffset = if (segment == 0) 0 else L()[segment - 1]
      val segmentSize: Int = L()[segment] - segmentOffset
      val segmentPos = L()[N().size + segment]
      val count: Int = minOf(limit, segmentSize + segmentOffset) - index
      // Each run is compared through other.v against the raw array slice, so other can be any
      // ByteString subtype.
      if (!other.v(otherOffset, N()[segment], segmentPos + (index - segmentOffset), count)) {
        return false
      }
      otherOffset += count
      index += count
      segment++
    }
    return true
  }

  override fun v(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int,
  ): Boolean {
    var otherOffset: Int = otherOffset
    if (offset < 0 || offset > E() - byteCount || otherOffset < 0 || otherOffset > other.size - byteCount) {
      return false
    }
    val limit: Int = offset + byteCount
    var segment: Int = c.b(this, offset)
    var index: Int = offset
    while (index < limit) {
      val segmentOffset = if (segment == 0) 0 else L()[segment - 1]
      val segmentSize: Int = L()[segment] - segmentOffset
      val segmentPos = L()[N().size + segment]
      val count: Int = minOf(limit, segmentSize + segmentOffset) - index
      if (!b.a(N()[segment], segmentPos + (index - segmentOffset), other, otherOffset, count)) {
        return false
      }
      otherOffset += count
      index += count
      segment++
    }
    return true
  }

  /**
   * Equality rests on content, so a flat ByteString with the same bytes compares equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    } else if (other !is ByteString) {
      return false
    } else if (other.E() == E() && u(0, other, 0, E())) {
      return true
    }
    return false
  }

  override fun hashCode(): Int {
    // A nonzero value from j() is returned as is. Otherwise the hash is computed here and handed
    // to x().
    val result: Int = j()
    if (result != 0) return result
    var resultValue = 1
    val s: Int = N().size
    var pos = 0
    var segmentPos = 0
    while (pos < s) {
      val segmentOffset: Int = L()[s + pos]
      val nextSegmentOffset: Int = L()[pos]
      val segment: ByteArray = N()[pos]
      // The run's start position in the array plus the segment's length.
      val segmentLimit: Int = segmentOffset + nextSegmentOffset - segmentPos
      var i: Int = segmentOffset
      while (i < segmentLimit) {
        resultValue = 31 * resultValue + segment[i]
        i++
      }
      pos++
      segmentPos = nextSegmentOffset
    }
    x(resultValue)
    return resultValue
  }

  override fun toString(): String {
    return P().toString()
  }

  override fun H(): ByteArray {
    val result = ByteArray(E())
    val s: Int = N().size
    var pos = 0
    var segmentPos = 0
    var bytesWritten = 0
    while (pos < s) {
      val segmentOffset: Int = L()[s + pos]
      val nextSegmentOffset: Int = L()[pos]
      val byteCount: Int = nextSegmentOffset - segmentPos
      N()[pos].copyInto(result, bytesWritten, segmentOffset, segmentOffset + byteCount)
      bytesWritten += byteCount
      pos++
      segmentPos = nextSegmentOffset
    }
    return result
  }

  override fun e(algorithm: String): ByteString {
    // getInstance throws for an unknown algorithm name. The digest is fed one segment at a time,
    // without building a flat copy.
    val digestBytes = MessageDigest.getInstance(algorithm)
    val s: Int = N().size
    var pos = 0
    var segmentPos = 0
    while (pos < s) {
      val segmentOffset: Int = L()[s + pos]
      val nextSegmentOffset: Int = L()[pos]
      digestBytes.update(N()[pos], segmentOffset, nextSegmentOffset - segmentPos)
      pos++
      segmentPos = nextSegmentOffset
    }
    return ByteString(digestBytes.digest())
  }

  private fun writeReplace(): Any {
    return P()
  }
}
