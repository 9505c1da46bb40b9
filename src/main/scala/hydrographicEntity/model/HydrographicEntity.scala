/*
 * JSON model of a hydrographic entity: a code, an optional name, its format, and a reader for the
 * code field alone.
 */
package hydrographicEntity.model

import play.api.libs.json._

case class HydrographicEntity(code: String, name: Option[String])

object HydrographicEntity {
  implicit val format: OFormat[HydrographicEntity] = Json.format[HydrographicEntity]
  val codeRead: Reads[String] = (__ \ "code").read[String]
}
