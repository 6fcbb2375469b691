package com.dormelio.host.err;

/**
 *
 * <p>Title: No Current Record Exception</p>
 * <p>Description: Throw Exception when There is no Current Record</p>
 *
 */

public class NoCurrentRecordException extends Exception {
  /**
   * Constructor
   */
  public NoCurrentRecordException() {
  }
  /**
   * Constructor
   *
   * @param    msg Message
   */
  public NoCurrentRecordException(String msg) {
    // Carries the field name when thrown by setValue on a record set or chapter.
    super(msg);
  }

}
