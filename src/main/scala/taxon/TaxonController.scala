/*
 * Exposes taxon referential operations as message handlers that each take a JSON payload and
 * return a JSON string. Synchronisation pulls pages of taxons from a remote referential service,
 * passes each page to the DAO's synchro, then stamps the matching referential code record with a
 * version, date and user. CSV and XML uploads arrive as base64 data URLs inside a CityFile; they
 * are decoded and mapped to Taxon, then written either row by row or through synchro. The
 * remaining handlers mostly validate a code or a Taxon, forward it to the DAO, and answer 400
 * error JSON when validation fails.
 */
package taxon

import javax.inject.Inject

import city.model.CityFile
import fr.aquasys.daeau.referentials.taxon.itf.TaxonDao
import fr.aquasys.daeau.referentials.taxon.model.Taxon
import fr.aquasys.rabbitmq.util.ErrorUtil.{getJsonError, jsonError}
import org.joda.time.DateTime
import org.json.XML
import play.api.Configuration
import util.ErrorUtil
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.libs.ws.WSClient
import fr.aquasys.rabbitmq.util.LogUtil
import sandre.dao.ReferentialSandreCodeDao
import sandre.model.ReferentialSandreCode
import taxon.model.{SandreTaxon, TaxonFileInput}

import scala.io.Source
import scala.concurrent.duration._
import scala.concurrent.Await

class TaxonController @Inject() (implicit logUtil: LogUtil, taxonDao: TaxonDao, referentialSandreCodeDao: ReferentialSandreCodeDao, ws: WSClient, configuration: Configuration) {

  def getAll(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    Json.toJson(taxonDao.getAll).toString()
  }

  def synchronise(message: JsValue, headers: Map[String, Any], module: String, user:String): String = {
    synchro(message, user)
  }

  /**
   * The payload yields a (field, user, insertandupdate) tuple whose user shadows the method
   * parameter, so the record is stamped with the payload's user. A missing insertandupdate means
   * false. The DAO's synchro result is read as (updates, inserts) and summed across pages.
   */
  def synchro(message: JsValue, user: String):String = {
    /// Validate & Parse JSON
    message.validate(ReferentialSandreCode.fieldUserReads).fold(

      error => {
        ErrorUtil.getJsonError(logUtil, "Can't get user for update taxons referential", 400)
      },

      valid = { case (field, user, insertandupdate) => {
        var nbInsert = 0
        var nbUpdate = 0

        // Requests offsets 0, 5000 … 45000, which is ten pages.
        for(offset <- 0 until 50000 by 5000){
          val url = configuration.get[String]("referential.url") + "/data/referential/taxons?offset=" + offset
          try{
            // Await gives up after 8 minutes, before the 15-minute request timeout. The resulting
            // TimeoutException is caught below like any other page failure.
            val future = ws.url(url).withHeaders(("Authorization", "AUTHORIZATION_TOKEN")).withRequestTimeout(15 minutes).get()
            val res = Await.result(future, Duration(8, MINUTES))
            val samples = res.json
            // If the page does not validate as Seq[Taxon], it is treated as empty, so synchro
            // still runs but adds nothing for that page.
            val tabTaxon = samples.validate[Seq[Taxon]].fold(
              error => {
                println(error)
                logUtil.error("Errors: " + JsError.toJson(error).toString())
                Seq()
              }, {
                taxons => taxons
              })

            val result = taxonDao.synchro(tabTaxon, insertandupdate.getOrElse(false))
            nbUpdate += result._1
            nbInsert += result._2
          } catch {
            case e: Exception => {
              println(e)
              logUtil.error(e.getMessage + ":\n" + e.getStackTrace.mkString("\n"))
              // A failing page is only logged. The loop moves on to the next offset, and that page
              // contributes nothing to the counts.
              Json.obj("error" -> 500).toString()
            }
          }
        }

        // When no referential record exists for field, nothing is stamped, and the response still
        // reports the accumulated counts.
        referentialSandreCodeDao.get(field) match {
          case Some(referentialSandreCode) => {
            val copyRef =referentialSandreCode.copy(version = Some("3.1"), updateDate = Some(DateTime.now()), user = Some(user))
            referentialSandreCodeDao.update(copyRef)
          }
          case None => Json.obj("error" -> 400).toString()
        }

        Json.obj(
          "update" -> nbUpdate,
          "insert" -> nbInsert
        ).toString()

      }})
  }

  def uploadCSV(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    /// Validate & Parse JSON
    message.validate[CityFile].fold(
      error => {
        jsonError("Can't validate import csv object", 400)
      },

      file => {
        // Skips past the data-URL prefix. For "data:text/csv;base64,QUJD", "base64," starts at 14,
        // so index is 21 and only "QUJD" is decoded. If the marker is absent, indexOf gives -1 and
        // the first 6 characters are dropped.
        val index = file.fileContent.indexOf("base64,") + 7
        val bufferedSource = Source.fromBytes(org.apache.commons.codec.binary.Base64.decodeBase64(file.fileContent.drop(index)), "UTF-8")

        var (nbTaxonsInsert, nbTaxonsUpdate) = (0, 0)

        val dateTimeFormat = org.joda.time.format.DateTimeFormat.forPattern("dd/MM/yyyy")

        // The first line is treated as a header row and skipped.
        for (line <- bufferedSource.getLines.drop(1)) {
          // The large split limit keeps trailing empty fields, so column positions stay fixed. A
          // row with fewer than 16 columns throws on indexing and is skipped by the catch below.
          val csvLine = line.split(";",10000).map(_.trim)
          try {

            // Column 10 is an optional numeric level; column 11 is the theme, defaulting to 0 when
            // empty. A non-numeric value in either throws and drops the row.
            val level = if(!csvLine(10).isEmpty) Some(csvLine(10).toDouble) else None

              val theme = if(!csvLine(11).isEmpty) csvLine(11).toDouble else 0

              // Columns 3 and 4 must be dd/MM/yyyy dates. An empty or malformed value throws, and
              // the row is skipped.
              val taxon = TaxonFileInput(csvLine(0), csvLine(1), Some(csvLine(2)), Some(DateTime.parse(csvLine(3), dateTimeFormat)),
                Some(DateTime.parse(csvLine(4), dateTimeFormat)), Some(csvLine(5)), Some(csvLine(6)), Some(csvLine(7)),
                Some(csvLine(8)), Some(csvLine(9)), level, theme, Some(csvLine(12)), Some(csvLine(13)), Some(csvLine(14)), Some(csvLine(15)), None, None, None)

              // An existing code is always updated. A new code is inserted only when
              // insertOrUpdate is set; otherwise it is silently ignored and not counted.
              taxonDao.get(csvLine(0)) match {
                case Some(_) => taxonDao.update(TaxonFileInput.toTaxon(taxon)); nbTaxonsUpdate += 1
                case None =>
                  if (file.insertOrUpdate) {
                    taxonDao.insert(TaxonFileInput.toTaxon(taxon)); nbTaxonsInsert += 1
                  }

              }

          } catch {
            case e: Exception => {
              logUtil.error(e.getMessage + ":\n" + e.getStackTrace.mkString("\n"))
            }
          }
        }
        // Each row's exceptions are caught inside the loop, so the loop always completes and this
        // close is reached.
        bufferedSource.close()
        Json.obj(
          "insertTaxons" -> nbTaxonsInsert,
          "updateTaxons" -> nbTaxonsUpdate
        ).toString()
      }
    )
  }

  def uploadXML(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    /// Validate & Parse JSON
    message.validate[CityFile].fold(
      error => {
        jsonError("Can't validate import xml object", 400)
      },

      file => {
        val index = file.fileContent.indexOf("base64,") + 7
        val bufferedSource = Source.fromBytes(org.apache.commons.codec.binary.Base64.decodeBase64(file.fileContent.drop(index)), "UTF-8")
        try {
          // Converting XML to JSON
          var textXml = ""
          // Lines are joined without separators before XML conversion.
          for (line <- bufferedSource.getLines) {
            textXml += line
          }
          // org.json turns attributes into keys and moves element text under "content". Removing
          // this attribute keeps those elements as plain values for SandreTaxon.read.
          val jsObject = XML.toJSONObject(textXml.replace(" schemeAgencyID=\"SANDRE\">", ">")).toString
          val samples = Json.parse(jsObject)

          val RESULT_REFERENCIAL_UPPERCASE = "REFERENTIELS"
          val RESULT_REFERENCIAL = "Referentiel"
          val RESULT_TAXON = "AppelTaxon"
          // A missing REFERENTIELS/Referentiel/AppelTaxon path gives no taxons. An AppelTaxon that
          // fails validation makes get throw, which the catch turns into a 500 error.
          val tabTaxons = (samples \ RESULT_REFERENCIAL_UPPERCASE \ RESULT_REFERENCIAL \ RESULT_TAXON).toOption match {
            case Some(call) => {
              call.validate(SandreTaxon.read).get
            }
            case _ => Seq.empty[SandreTaxon]
          }

          val dateTimeFormat = org.joda.time.format.DateTimeFormat.forPattern("dd/MM/yyyy")
          val taxons = tabTaxons.map(t => {
            val elementOf = if (t.AppelTaxonParent.isDefined) {
              // A parent without a code becomes an empty-string elementOf rather than None.
              Some(t.AppelTaxonParent.get.CdAppelTaxon.getOrElse("").toString())
            } else None

            val theme = if (t.ThemeTaxonAppel.isDefined) {
              Some(t.ThemeTaxonAppel.get.CdThemeTaxon)
            } else None

            val level = if (t.NiveauTaxonomique.isDefined) {
              // A level element without AbTax becomes 0.0.
              Some(t.NiveauTaxonomique.get.AbTax.getOrElse(0).toDouble)
            } else None

            val creationDate = if (t.DateCreationAppelTaxon.isDefined) {
              Some(DateTime.parse(t.DateCreationAppelTaxon.get, dateTimeFormat))
            } else None

            val updateDate = if (t.DateMajAppelTaxon.isDefined) {
              Some(DateTime.parse(t.DateMajAppelTaxon.get, dateTimeFormat))
            } else None

            // Positional constructor: only the mapped SANDRE fields are filled, and every other
            // column is None.
            new Taxon(t.CdAppelTaxon.toString(), t.NomLatinAppelTaxon, t.StAppelTaxon, creationDate, updateDate, t.AuteurAppelTaxon,
              t.RedacteurFicheAppelTaxon, None, t.RefBiblioAppelTaxon, t.ComAppelTaxon, None, elementOf, theme, level, None,
              None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None, None)
          })
          val nbTaxons = taxonDao.synchro(taxons, file.insertOrUpdate)
          // Stamps the fixed "TAXONS" record with version "2" and the uploader taken from the
          // file.
          referentialSandreCodeDao.get("TAXONS") match {
            case Some(referentialSandreCode) => {
              val copyRef =referentialSandreCode.copy(version = Some("2"), updateDate = Some(DateTime.now()), user = file.user)
              referentialSandreCodeDao.update(copyRef)
            }
            case None =>
          }

          // Closed only on the success path; on an exception the catch returns without reaching
          // this line.
          bufferedSource.close()

          Json.obj(
            "insertTaxons" -> nbTaxons._2,
            "updateTaxons" -> nbTaxons._1
          ).toString()

        } catch
          {
            // Failures in parsing, validation, date parsing or the DAO all end here as a 500 error
            // JSON.
            case e: Exception => {
              jsonError(e.getMessage + ":\n" + e.printStackTrace(), 500)
            }
          }

      }
    )
  }

  def get(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate(Taxon.readCode).fold(
      valid = { code => Json.toJson(taxonDao.get(code)).toString() },

      invalid = error => {
        logUtil.error(s"Can't get taxon :\n${JsError.toJson(error).toString()}")
        Json.obj("error" -> 400).toString()
      }
    )
  }

  def create(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate[Taxon].fold(
      valid = { taxon => Json.obj("insert" -> taxonDao.insert(taxon)).toString() },

      invalid = { error => getJsonError(logUtil, "Can't validate taxon input", 400) }
    )
  }

  def update(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    // Uses taxonFormat explicitly rather than relying on the implicit resolution used in create.
    message.validate[Taxon](Taxon.taxonFormat).fold(
      valid = { taxon => Json.obj("update" -> taxonDao.update(taxon)).toString() },

      invalid = { error => getJsonError(logUtil, "Can't validate taxon input", 400) }
    )
  }

  /**
   * Both "code" and "replaceCode" are required; a missing one fails validation and leads to the
   * 400 branch in replace.
   */
  val replaceCodeRead: Reads[(String, String)] = (
    (JsPath \ "code").read[String] and
      (JsPath \ "replaceCode").read[String]
    ).tupled

  def replace(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate(replaceCodeRead).fold(
      valid = { case (code, newCode) => {
        // Only the update count comes from the DAO; insert and delete are always reported as 0.
        val result = taxonDao.replace(code, newCode)
        Json.obj(
          "update" -> result,
          "insert" -> 0,
          "delete" -> 0
        ).toString()
      }},

      invalid = { error => {
        logUtil.error(s"Error validate Json to replace taxon : \n${JsError.toJson(error).toString()}")
        Json.obj("error" -> 400).toString()
      }
      }
    )
  }

  def getCountDelete(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate(Taxon.readCode).fold(
      valid = {
        // Returns the DAO's count for the validated code under "value", without deleting anything.
        taxon => Json.obj("value" -> taxonDao.getCountDelete(taxon)).toString()
      },

      invalid = { error => {
        logUtil.error(s"Error validate Json to get taxon : \n${JsError.toJson(error).toString()}")
        Json.obj("error" -> 400).toString()
      }
      }
    )
  }

  def delete(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate(Taxon.readCode).fold(
      valid = {
        // The DAO's delete result is returned under "value", the same key getCountDelete uses.
        taxon => Json.obj("value" -> taxonDao.delete(taxon)).toString()
      },

      invalid = { error => {
        logUtil.error(s"Error validate Json to delete taxon : \n${JsError.toJson(error).toString()}")
        Json.obj("error" -> 400).toString()
      }}
    )
  }

  def count(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    Json.toJson(taxonDao.count()).toString()
  }
}
