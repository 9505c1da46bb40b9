package sandre.model

import org.joda.time.DateTime
import play.api.libs.functional.syntax._
import play.api.libs.json._

/** The referential of one SANDRE field: which version of it is loaded, when and by whom. */
case class ReferentialSandreCode(field: String, version: Option[String], updateDate: Option[DateTime], user: Option[String])

object ReferentialSandreCode {
  implicit val dateFormat: Format[DateTime] = Format(JodaReads.DefaultJodaDateTimeReads, JodaWrites.JodaDateTimeNumberWrites)
  implicit val format: OFormat[ReferentialSandreCode] = Json.format[ReferentialSandreCode]

  val fieldReads: Reads[String] = (__ \ "field").read[String]

  /** The field, the user, and whether codes that the referential lacks are inserted. */
  val fieldUserReads: Reads[(String, String, Option[Boolean])] =
    ((__ \ "field").read[String] and (__ \ "user").read[String] and (__ \ "insertAndUpdate").readNullable[Boolean]).tupled
}
