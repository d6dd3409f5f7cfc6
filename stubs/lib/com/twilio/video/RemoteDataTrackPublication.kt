// Stand-in for RemoteDataTrackPublication of the Twilio Video SDK (com.twilio.video): named by the
// listener; no data tracks are published here.
package com.twilio.video

class RemoteDataTrackPublication private constructor()
