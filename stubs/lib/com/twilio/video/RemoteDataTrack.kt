// Stand-in for RemoteDataTrack of the Twilio Video SDK (com.twilio.video): named by the listener;
// no data tracks are published here.
package com.twilio.video

class RemoteDataTrack private constructor()
