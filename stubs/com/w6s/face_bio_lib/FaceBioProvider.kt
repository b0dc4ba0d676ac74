// Stand-in for the face recognition SDK's provider (a vendor's device service, not served): it
// names the face engine that checks faces. Here no engine runs; the stand-in server keeps a face
// as given (stubs/standin/server FaceBioEndpoints.PROVIDER).
package com.w6s.face_bio_lib

class FaceBioProvider {

    /** The face engine's name, sent with a face negative. */
    val provider: String = "stand-in"
}
