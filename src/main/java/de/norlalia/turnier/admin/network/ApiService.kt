/*
 * Declares the server's HTTP API as a Retrofit interface, whose implementation Retrofit generates
 * at runtime, so each suspend function sends one request and returns the decoded response body.
 * Non-success responses surface as HttpException and network failures as IOException, so callers
 * must catch or wrap them. Most mutating admin calls return a full StateDto, and the account,
 * sound and access-code calls return the refreshed list. This lets the caller replace its copy
 * with the server's version instead of patching it locally. The multipart uploads send files as
 * prebuilt MultipartBody.Part values.
 */
package de.norlalia.turnier.admin.network

import de.norlalia.turnier.admin.data.AccentColorRequest
import de.norlalia.turnier.admin.data.AppUserDto
import de.norlalia.turnier.admin.data.AppearanceRequest
import de.norlalia.turnier.admin.data.AutoPlayRequest
import de.norlalia.turnier.admin.data.ChangePasswordRequest
import de.norlalia.turnier.admin.data.ChangePasswordResult
import de.norlalia.turnier.admin.data.CreateAccessTokenRequest
import de.norlalia.turnier.admin.data.CreateUserRequest
import de.norlalia.turnier.admin.data.DisplayAccessTokenDto
import de.norlalia.turnier.admin.data.DisplayModeRequest
import de.norlalia.turnier.admin.data.HeaderRequest
import de.norlalia.turnier.admin.data.LayoutCheckRequest
import de.norlalia.turnier.admin.data.LayoutCheckResult
import de.norlalia.turnier.admin.data.LayoutRequest
import de.norlalia.turnier.admin.data.MeDto
import de.norlalia.turnier.admin.data.MoveTeamRequest
import de.norlalia.turnier.admin.data.OverlayRequest
import de.norlalia.turnier.admin.data.ResetRequest
import de.norlalia.turnier.admin.data.RestoreAccessTokenRequest
import de.norlalia.turnier.admin.data.RoundRequest
import de.norlalia.turnier.admin.data.SetupRequest
import de.norlalia.turnier.admin.data.ShooterResultRequest
import de.norlalia.turnier.admin.data.SoundFileDto
import de.norlalia.turnier.admin.data.SoundRequest
import de.norlalia.turnier.admin.data.StateDto
import de.norlalia.turnier.admin.data.TeamRequest
import de.norlalia.turnier.admin.data.TestModeRequest
import de.norlalia.turnier.admin.data.TournamentIdRequest
import de.norlalia.turnier.admin.data.TournamentNameRequest
import de.norlalia.turnier.admin.data.TournamentSummaryDto
import de.norlalia.turnier.admin.data.UpdateAccessTokenValidityRequest
import de.norlalia.turnier.admin.data.UpdatePasswordRequest
import de.norlalia.turnier.admin.data.UpdatePermissionsRequest
import de.norlalia.turnier.admin.data.VersionOnly

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the configured base URL
 * rather than against the host root.
 */
interface ApiService {
    /**
     * Fetches the session's own account data as MeDto.
     */
    @GET("api/me")
    suspend fun me(): MeDto

    /**
     * Reads the full tournament state, including for refreshes after calls that return less than a
     * StateDto.
     */
    @GET("api/state")
    suspend fun state(): StateDto

    // ---- Kontoverwaltung ----

    @GET("api/admin/benutzer")
    suspend fun listUsers(): List<AppUserDto>

    /**
     * Returns the complete user list after creation, not just the new user.
     */
    @POST("api/admin/benutzer")
    suspend fun createUser(@Body body: CreateUserRequest): List<AppUserDto>

    /**
     * Retrofit URL-encodes the username before inserting it into the path, so names with reserved
     * characters stay in one segment.
     */
    @DELETE("api/admin/benutzer/{username}")
    suspend fun deleteUser(@Path("username") username: String): List<AppUserDto>

    /**
     * Combines a path parameter with a JSON body and answers with the updated user list.
     */
    @PUT("api/admin/benutzer/{username}/rechte")
    suspend fun updateUserPermissions(
        @Path("username") username: String,
        @Body body: UpdatePermissionsRequest
    ): List<AppUserDto>

    /**
     * Sets another user's password by username and returns the user list.
     */
    @PUT("api/admin/benutzer/{username}/passwort")
    suspend fun updateUserPassword(
        @Path("username") username: String,
        @Body body: UpdatePasswordRequest
    ): List<AppUserDto>

    /**
     * Unlike the admin password call, this answers with a ChangePasswordResult instead of a user
     * list.
     */
    @PUT("api/mein-konto/passwort")
    suspend fun changeOwnPassword(@Body body: ChangePasswordRequest): ChangePasswordResult

    // ---- Turnierliste ----

    @POST("api/turniere")
    suspend fun createTournament(@Body body: TournamentNameRequest): StateDto

    /**
     * Returns only a TournamentSummaryDto, so full state must be loaded separately through
     * state().
     */
    @POST("api/turniere/wechseln")
    suspend fun switchTournament(@Body body: TournamentIdRequest): TournamentSummaryDto

    /**
     * Deletes through POST on a sub-path rather than DELETE, and answers with the remaining
     * tournaments.
     */
    @POST("api/turniere/{id}/loeschen")
    suspend fun deleteTournament(@Path("id") id: Long): List<TournamentSummaryDto>

    // ---- Turnierverwaltung ----

    @POST("api/admin/setup")
    suspend fun saveSetup(@Body body: SetupRequest): StateDto

    @POST("api/admin/reset")
    suspend fun reset(@Body body: ResetRequest): StateDto

    /**
     * Sends no request body at all.
     */
    @POST("api/admin/testdaten")
    suspend fun generateDemoData(): StateDto

    /**
     * The team is addressed by its integer index in the path, and the body carries its new data.
     */
    @POST("api/admin/team/{index}")
    suspend fun saveTeam(@Path("index") index: Int, @Body body: TeamRequest): StateDto

    /**
     * Takes only a VersionOnly body, as next and previous round do.
     */
    @POST("api/admin/schedule")
    suspend fun generateSchedule(@Body body: VersionOnly): StateDto

    @POST("api/admin/round")
    suspend fun goToRound(@Body body: RoundRequest): StateDto

    @POST("api/admin/round/next")
    suspend fun nextRound(@Body body: VersionOnly): StateDto

    @POST("api/admin/round/previous")
    suspend fun previousRound(@Body body: VersionOnly): StateDto

    @POST("api/admin/autoplay")
    suspend fun setAutoPlay(@Body body: AutoPlayRequest): StateDto

    @POST("api/admin/team/verschieben")
    suspend fun moveTeam(@Body body: MoveTeamRequest): StateDto

    @POST("api/admin/header")
    suspend fun saveHeader(@Body body: HeaderRequest): StateDto

    @GET("api/admin/sounds")
    suspend fun listSounds(): List<SoundFileDto>

    /**
     * Because the part is a MultipartBody.Part, the annotation takes no name, so the caller must
     * build the part with its form name and filename.
     */
    @Multipart
    @POST("api/admin/sounds")
    suspend fun uploadSound(@Part datei: MultipartBody.Part): List<SoundFileDto>

    /**
     * Sound ids are strings here, unlike the numeric tournament and team identifiers.
     */
    @DELETE("api/admin/sounds/{id}")
    suspend fun deleteSound(@Path("id") id: String): List<SoundFileDto>

    @POST("api/admin/sound")
    suspend fun saveSound(@Body body: SoundRequest): StateDto

    @POST("api/admin/overlay")
    suspend fun setOverlay(@Body body: OverlayRequest): StateDto

    @POST("api/admin/ergebnisse/loeschen")
    suspend fun clearResults(): StateDto

    @POST("api/admin/ergebnisse/testdaten")
    suspend fun generateDemoResults(): StateDto

    /**
     * Creates demo results for the single team whose number is in the path.
     */
    @POST("api/admin/ergebnisse/testdaten/{team}")
    suspend fun generateDemoTeamResults(@Path("team") team: Int): StateDto

    @POST("api/admin/testmodus")
    suspend fun setTestMode(@Body body: TestModeRequest): StateDto

    @POST("api/admin/anzeigemodus")
    suspend fun setDisplayMode(@Body body: DisplayModeRequest): StateDto

    @POST("api/admin/layout")
    suspend fun saveLayout(@Body body: LayoutRequest): StateDto

    /**
     * Validates a layout and returns a LayoutCheckResult without changing or returning state.
     */
    @POST("api/admin/layout/pruefen")
    suspend fun checkLayout(@Body body: LayoutCheckRequest): LayoutCheckResult

    @POST("api/admin/anzeigegroesse")
    suspend fun saveAppearance(@Body body: AppearanceRequest): StateDto

    @POST("api/admin/design/akzentfarbe")
    suspend fun saveAccentColor(@Body body: AccentColorRequest): StateDto

    // ---- Zugangscodes / Anzeigen ----

    @GET("api/admin/zugangscodes")
    suspend fun listAccessTokens(): List<DisplayAccessTokenDto>

    /**
     * Creating, updating, deleting and restoring access codes all answer with the full code list.
     */
    @POST("api/admin/zugangscodes")
    suspend fun createAccessToken(@Body body: CreateAccessTokenRequest): List<DisplayAccessTokenDto>

    @PUT("api/admin/zugangscodes/{id}")
    suspend fun updateAccessTokenValidity(
        @Path("id") id: String,
        @Body body: UpdateAccessTokenValidityRequest
    ): List<DisplayAccessTokenDto>

    @DELETE("api/admin/zugangscodes/{id}")
    suspend fun deleteAccessToken(@Path("id") id: String): List<DisplayAccessTokenDto>

    /**
     * Restores a code through a request body instead of a path id.
     */
    @POST("api/admin/zugangscodes/wiederherstellen")
    suspend fun restoreAccessToken(@Body body: RestoreAccessTokenRequest): List<DisplayAccessTokenDto>

    // ---- Turnierkonfiguration importieren ----

    @Multipart
    @POST("api/admin/konfiguration/import")
    suspend fun importConfiguration(
        @Part datei: MultipartBody.Part,
        @Query("modus") modus: String
    ): StateDto

    /**
     * Addresses one shooter by team and player index in the path, with the result in the body.
     */
    @POST("api/admin/ergebnis/{team}/{player}")
    suspend fun saveShooterResult(
        @Path("team") team: Int,
        @Path("player") player: Int,
        @Body body: ShooterResultRequest
    ): StateDto
}
