/*
 * JSON model of a device: a code, an optional name, and a reader for the code field alone.
 */
package device.model

import play.api.libs.json._

case class Device(code: String, name: Option[String])

object Device {
  implicit val format: OFormat[Device] = Json.format[Device]
  val codeRead: Reads[String] = (__ \ "code").read[String]
}
