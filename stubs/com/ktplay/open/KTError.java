// Stand-in for a KTPlay error.
package com.ktplay.open;

public class KTError {
}
