// Stand-in for the face recognition SDK's request parameters (vendor SDK, not served).
package com.w6s.face_bio_lib.requester

/** One face check: the camera (below 1 the front camera that shoots by itself, else the back one) and the account. */
class FaceBioParams(var cameraMode: Int = -1, var username: String = "")
