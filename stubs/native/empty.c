/* Stand-in for the native libraries MyApplication loads (trinity, c++_shared, marsxlog): an empty
 * shared library, built for this host by build/native.sh, so System.loadLibrary succeeds under
 * Robolectric. The Java stand-ins in stubs/ call no native method. */
